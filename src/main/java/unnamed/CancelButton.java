/*
 * A Button whose paint ignores its label and draws the 21x19 region at the top-left of the icon
 * sheet, placed 10 pixels up and left of (x, y).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CancelButton extends Button {

    CancelButton(FarmScreen farmScreen, String label, Command2 command) {
        super(label, command);
    }

    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawRegion(ResourceBank.instance.iconSheet, 0, 0, 21, 19, 0, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
    }
}
