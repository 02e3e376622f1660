/*
 * A labeled button whose paint draws only drawTenthSprite frame 13, placed 10 px up and left of
 * the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class TienLenIconButton extends Button
{
	TienLenIconButton(final FarmScreen farmScreen, final String title, final Command2 command) {
		super(title, command);
	}
	
	public final void paint(final Graphics graphics, final int x, final int y) {
		ResourceBank.instance.drawTenthSprite(graphics, 13, x - 10, y - 10, 0);
	}
}
