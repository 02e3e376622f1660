/*
 * A Button that draws the 21x21 icon-sheet region at y 63 in place of its label, with its top-left
 * 10 pixels up and left of (x, y).
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class InfoButton extends Button {

    InfoButton(FarmScreen farmScreen, String label, Command2 command) {
        super(label, command);
    }

    public final void paint(Graphics graphics, int x, int y) {
        graphics.drawRegion(ResourceBank.instance.iconSheet, 0, 63, 21, 21, 0, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
    }
}
