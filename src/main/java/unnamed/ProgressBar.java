/*
 * Draws a 4-pixel-wide vertical bar. setup sizes the filled part from max against effectivity,
 * update moves it for the current value, and paint fills it. The hidden and dirty flags are
 * static, so every instance shares them; getInstance lazily makes one shared instance.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {

	private static ProgressBar instance;
	private int offset;
	private int max;
	private int clipY;
	private int percent;
	private int width;
	private static boolean hidden;
	private static boolean dirty;

	public ProgressBar() {
		this.offset = 0;
		this.percent = 100;
	}

	public static ProgressBar getInstance() {
		if (instance == null) {
			instance = new ProgressBar();
		}
		return instance;
	}

	public final void setup(int max, int effectivity, int value) {

		this.max = max;
		this.percent = 100;
		this.offset = effectivity - max;
		if (effectivity > max) {
			// Example: max 100, effectivity 400 and value 150 give percent 25, offset 300, width
			// 50, and clipY 50 * 75 / 100 = 37.
			this.percent = max * 100 / effectivity;
			// This keeps a huge total from shrinking the filled part to nothing; for example, max
			// 10 and effectivity 1000 give 1, which is raised to 2.
			if (this.percent < 2) {
				this.percent = 2;
			}
			this.width = value * 100 / this.offset;
			this.clipY = this.width * ((max) - (max) * this.percent / 100) / 100;
		}
		// The sum reduces to effectivity <= max, so the bar hides when everything fits. This also
		// keeps update from dividing by an offset of 0.
		hidden = this.max + (effectivity - this.max) <= this.max;
		dirty = true;
	}

	public final void update(int value, int level) {
		if (hidden) {
			return;
		}
		this.width = value * 100 / this.offset;
		this.clipY = this.width * ((max) - (max) * this.percent / 100) / 100;
		// Caps the start of the filled part at max - 3.
		if (this.clipY > (max) - 3) {
			this.clipY = (max) - 3;
		}
		// The bar is painted only while value differs from level.
		if (value != level) {
			dirty = true;
		} else {
			dirty = false;
		}
	}

	public final void paint(Graphics g, int x, int y) {
		if (hidden || !dirty) {
			return;
		}
		g.setClip(x, 0, 4, max);
		g.setColor(0x541C07);
		// With the example above, the fill starts at y 38 and is 23 pixels tall.
		g.fillRect(x, 0+1+this.clipY, 4, (max) * this.percent / 100 - 2);
	}
}
