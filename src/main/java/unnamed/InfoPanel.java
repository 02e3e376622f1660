package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Popup listing the name and any positive Gold and Xu amounts. the row paint draws nothing.
 */
public final class InfoPanel extends InfoPopup
{
	@Override
	public final void paint(final Graphics graphics, final int x, final int y, final int width, final int height) {
	}
	
	/**
	 * Rebuilds lines from scratch. Height starts at 18 for the name and adds 18 for each Gold or
	 * Xu line. Width is the widest line plus 20, and the name line always replaces the -999 start.
	 */
	@Override
	public final void buildLines() {
		if (this.lines != null) {
			this.lines.removeAllElements();
			this.lines = null;
		}
		this.lines = new Vector();
		this.lines.addElement(this.name);
		this.boxHeight = 18;
		if (this.values[0] > 0) {
            this.lines.addElement("Gold " + this.values[0]);
			this.boxHeight += 18;
		}
		if (this.values[1] > 0) {
            this.lines.addElement("Xu " + this.values[1]);
			this.boxHeight += 18;
		}
		this.splitExtraText();
		int n = -999;
		final int size = this.lines.size();
		for (int i = 0; i < size; ++i) {
			final String s = (String)this.lines.elementAt(i);
			final int a = TextRenderer.font.stringWidth(s);
			if (a > n) {
				n = a;
			}
		}
		this.boxWidth = n + 20;
	}
	
	@Override
	public final void paint(final Graphics graphics, final int x, final int y) {
		// id counts from 1. The sprite is drawn 15 px up and left of the point.
		ResourceBank.instance.drawAvatar(graphics, this.id - 1, x - 15, y - 15, 0);
	}
	
	public InfoPanel() {
	}
}
