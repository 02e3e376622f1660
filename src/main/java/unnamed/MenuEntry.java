package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An entry of the lists and grids: catalog info (InfoPopup) or an owned thing (Item).
 */
public abstract class MenuEntry {
	public int id;
	public String name;

	/** The entry's icon centred on x, y. */
	public abstract void paint(Graphics g, int x, int y);

	/** One list row: the icon centred 18 px in, the name after it. */
	public void paint(Graphics g, int x, int y, int width, int height) {
		paint(g, x + 18, y + height / 2);
		TextRenderer.drawText(g, name, x + 46, y + height / 2, UiTheme.textColors[1], UiTheme.outlineColors[1], Graphics.LEFT | Graphics.VCENTER);
	}
}
