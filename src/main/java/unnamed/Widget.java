/*
 * Base for pop-up widgets whose subclasses supply paint and update. show makes the widget visible
 * at a point, resets its timer and appends it to BaseScreen.widgets.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
	protected Vector items;
	public boolean visible;
	public ScreenPosition bounds;
	protected int timer;

	public Widget() {
		items = new Vector();
		visible = false;
		bounds = new ScreenPosition();
	}

	public void show(int x, int y) {
		visible = true;
		this.bounds.x = x;
		this.bounds.y = y;
		this.timer = 0;
		// Nothing checks for an earlier entry, so calling show twice adds the widget twice.
		BaseScreen.widgets.addElement(this);
	}

	public abstract void paint(Graphics g);

	public abstract void update();
}
