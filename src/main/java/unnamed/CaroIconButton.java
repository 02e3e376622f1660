/*
 * A labeled button whose paint draws only drawTenthSprite frame 2, placed 10 px up and left of the
 * given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CaroIconButton extends Button
{
	CaroIconButton(final FarmScreen screen2, final String s, final Command2 command2) {
		super(s, command2);
	}
	
	public final void paint(final Graphics graphics, final int n, final int n2) {
		ResourceBank.instance.drawTenthSprite(graphics, 2, n - 10, n2 - 10, 0);
	}
}
