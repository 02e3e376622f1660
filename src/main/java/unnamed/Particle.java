package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One spark: drawn from flashImages[kind] (7 x 7 frames), moving by dx, dy each tick; a
 * moving spark falls back under gravity. Hides after 12 ticks.
 */
public final class Particle extends Widget {
	private int dx;
	private int dy;
	private SpriteAnimation sprite;

	public final void spawn(int x, int y, int dx, int dy, byte kind) {
		this.dx = dx;
		this.dy = dy;
		this.sprite = new SpriteAnimation(ResourceBank.instance.flashImages[kind], 7, 7);
		super.show(x, y);
	}

	public final void paint(Graphics g) {
		if (this.visible) {
			this.sprite.paintNext(this.bounds.x - 3, this.bounds.y - 3, 0, g);
		}
	}

	public final void update() {
		if (this.visible) {
			this.bounds.x += this.dx;
			this.bounds.y += this.dy;
			if (this.dy != 0) {
				++this.dy;
			}
			if (++this.timer > 12) {
				this.visible = false;
			}
		}
	}
}
