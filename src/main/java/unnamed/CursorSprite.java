package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CursorSprite extends Entity {
	public final void paint(Graphics g, int x, int y) {
		ResourceBank.instance.drawSixthSprite(
				g, super.index - 1, x - 10, y - 10, 0);
	}
}
