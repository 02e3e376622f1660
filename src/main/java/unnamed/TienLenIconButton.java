package unnamed;

import javax.microedition.lcdui.Graphics;

final class TienLenIconButton extends Button
{
	TienLenIconButton(final FarmScreen screen2, final String s, final Command2 command2) {
		super(s, command2);
	}
	
	/**
	 * Draws only sprite 13, shifted 10 px up and left. The label is not painted.
	 */
	public final void paint(final Graphics graphics, final int n, final int n2) {
		ResourceBank.instance.drawTenthSprite(graphics, 13, n - 10, n2 - 10, 0);
	}
}
