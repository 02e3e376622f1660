/*
 * Button subclass whose paint draws a fixed 21-pixel icon-sheet cell with its top-left at (x-10,
 * y-10). The screen argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class MarkerItem extends Button {

    MarkerItem(FarmScreen screen, String label, Command2 action) {
        super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawRegion(ResourceBank.instance.iconSheet, 0, 0x2a, 21, 21, 0, x - 10, y - 10, 20);
    }
}
