package unnamed;

/** One quest requirement: item type, name, progress so far and the target read from text. */
public final class ProgressItem {
    public byte kind;
    public String name;
    public short progress;
    public String value;
    public int target;

    /** Keeps the text; a number in it becomes the target (0 when it is not a number). */
    public final void parseValue(String text) {
        value = text;
        try {
            target = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            target = 0;
        }
    }
}
