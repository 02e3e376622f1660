package unnamed;

/**
 * The list's own "Chọn": a plain list has nothing to do with the row, so it closes.
 */
final class SelectCharacterCommand implements Command2 {
    private final CharacterListScreen screen;

    SelectCharacterCommand(CharacterListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onClose();
    }
}
