package unnamed;

import main.GameCanvas;

/**
 * A point with an anchor. Effects reuse anchor, width and height as speed and steps.
 */
public class ScreenPosition {
	public int x;
	public int y;
	public int anchor;
	public int width;
	public int height;

	public ScreenPosition() {
	}

	public ScreenPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public ScreenPosition(int x, int y, int anchor) {
		this.x = x;
		this.y = y;
		this.anchor = anchor;
	}

	/**
	 * Places a table seat by its offset from the local player's seat. Anchor 0 is the local
	 * player at the bottom, 1 the left, 2 the top, 3 the right side.
	 */
	public final void layout(int offset, int players) {
		// The offset counts empty seats too, so it names the side itself; one opponent sits on top.
		anchor = players <= 2 && offset != 0 ? 2 : offset % 4;
		switch (anchor) {
		case 0:
			x = 5;
			y = GameCanvas.screenHeight - GameCanvas.margin - 50;
			break;
		case 1:
			x = 5;
			y = GameCanvas.screenHeight / 2 - 35;
			break;
		case 2:
			x = GameCanvas.screenWidth / 2 - 5;
			y = 25;
			break;
		default:
			x = GameCanvas.screenWidth - 60;
			y = GameCanvas.screenHeight / 2 - 35;
		}
	}
}
