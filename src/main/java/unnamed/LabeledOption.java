package unnamed;

import javax.microedition.lcdui.Graphics;

final class LabeledOption extends Button {
    private final ItemMarker marker;

    LabeledOption(MarkerMenu menu, String s, Command2 command2, ItemMarker marker) {
        super(s, command2);
        this.marker = marker;
    }

    /**
     * Draws the marker's cell instead of the button label. The menu argument is unused.
     */
    public final void paint(Graphics g, int x, int y) {
        marker.drawCell(g, x, y);
    }
}
