/*
 * Button whose paint draws its PointerMarker at the given position in place of the label; the menu
 * argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class LabeledOption extends Button {
    private final PointerMarker marker;

    LabeledOption(MarkerMenu menu, String s, Command2 command2, PointerMarker marker) {
        super(s, command2);
        this.marker = marker;
    }

    public final void paint(Graphics g, int x, int y) {
        marker.paint(g, x, y);
    }
}
