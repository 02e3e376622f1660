/*
 * Draws the cursor using sprite id - 1 from the resource bank, so id 1 uses sprite 0, shifted 10
 * pixels left and up.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CursorSprite extends Item {
	public final void paint(Graphics g, int x, int y) {
		ResourceBank.instance.drawSixthSprite(
				g, id - 1, x - 10, y - 10, 0);
	}
}
