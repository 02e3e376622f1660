package unnamed;

import main.GameCanvas;

/**
 * Scroll state of the list or grid on screen (GameCanvas.scroller). GameCanvas eases scrollX/Y
 * toward targetX/Y; update() turns a drag into new targets.
 */
public final class ScrollCursor {
	public static int scrollX, scrollY, targetX, targetY;
	public int velocityX, velocityY, remainderX, remainderY;
	public int maxX, maxY;
	public boolean active, dragging;
	public int count, columns = 1;
	private int x, y, cellWidth, cellHeight, viewWidth, viewHeight;
	private boolean pressed;
	private int startX, startY;

	/** Area at x, y of viewW x viewH showing contentW x contentH of cells; scroll goes back to 0. */
	public final void setup(int x, int y, int cellW, int cellH, int contentW, int contentH, int viewW, int viewH, int count) {
		this.x = x;
		this.y = y;
		cellWidth = cellW;
		cellHeight = cellH;
		viewWidth = viewW;
		viewHeight = viewH;
		this.count = count;
		columns = cellW > 0 && contentW / cellW > 0 ? contentW / cellW : 1;
		maxX = Math.max(0, contentW - viewW);
		maxY = Math.max(0, contentH - viewH);
		scrollX = scrollY = targetX = targetY = 0;
		remainderX = remainderY = 0;
		dragging = pressed = false;
		active = true;
	}

	/** Scrolls just enough to show the row of cell index. */
	public final void select(int index) {
		if (cellHeight <= 0) {
			return;
		}
		int top = (index < 0 ? 0 : index / columns) * cellHeight;
		if (top < targetY) {
			targetY = top;
		} else if (top + cellHeight > targetY + viewHeight) {
			targetY = top + cellHeight - viewHeight;
		}
		if (targetY > maxY) {
			targetY = maxY;
		}
		if (targetY < 0) {
			targetY = 0;
		}
	}

	/** Cell index under a screen point, or -1. */
	public final int itemAt(int px, int py) {
		if (px < x || py < y || px >= x + viewWidth || py >= y + viewHeight || cellWidth <= 0 || cellHeight <= 0) {
			return -1;
		}
		int col = (px - x + scrollX) / cellWidth;
		int index = (py - y + scrollY) / cellHeight * columns + (col < columns ? col : columns - 1);
		return index < count ? index : -1;
	}

	/** A press that moves more than 5 px becomes a drag and the content follows the finger. */
	public final void update() {
		if (GameCanvas.pointerDown) {
			if (!pressed) {
				pressed = true;
				startX = scrollX;
				startY = scrollY;
			}
			int dx = GameCanvas.pointerX - GameCanvas.pressX;
			int dy = GameCanvas.pointerY - GameCanvas.pressY;
			if (!dragging && (Math.abs(dx) > 5 || Math.abs(dy) > 5)
					&& GameCanvas.pressX >= x && GameCanvas.pressX < x + viewWidth
					&& GameCanvas.pressY >= y && GameCanvas.pressY < y + viewHeight) {
				dragging = true;
			}
			if (dragging) {
				targetY = startY - dy;
				if (maxX > 0) {
					targetX = startX - dx;
				}
			}
		} else {
			pressed = false;
			dragging = false;
		}
	}
}
