/*
 * show() only stores the title, the four amounts and the item vector; paint() lays them out on
 * every frame. The panel height depends on how many amounts are non-zero and how many six-item
 * rows there are. The quest overload fills the first three slots and leaves the fourth at 0.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Dialog listing a title, up to four amounts and a row of items, closed by its button.
 */
public final class QuestDialog extends PopupDialog {
	private static final String[] LABELS = { "Gold", "Xu", "Thưởng", "Kinh nghiệm" };
	private String title;
	private int[] values = new int[4];
	private Vector items;

	public final void setButton(Button button) {
		rightButton = button;
	}

	public final void show(String title, int first, int second, int third, int fourth, Vector items) {
		this.title = title;
		values[0] = first;
		values[1] = second;
		values[2] = third;
		values[3] = fourth;
		this.items = items;
	}

	/** Reward of quest number quest. */
	public final void show(int quest, int gold, int experience, int bonus, Vector items) {
		show("Nhiệm vụ " + quest, gold, experience, bonus, 0, items);
	}

	private int lineCount() {
		// One line for the title, plus one for each non-zero amount; amounts of 0 are not drawn.
		int n = 1;
		for (int i = 0; i < 4; i++) {
			if (values[i] != 0) {
				n++;
			}
		}
		return n;
	}

	private int top() {
		return (GameCanvas.screenHeight - height()) / 2;
	}

	private int height() {
		// Rows hold six items and round up, so 7 items give (7 + 5) / 6 = 2 rows, and with 2
		// amounts the height is 3 * 15 + 60 + 35 = 140.
		int rows = items == null || items.size() == 0 ? 0 : (items.size() + 5) / 6;
		return lineCount() * 15 + rows * 30 + 35;
	}

	public final void paint(Graphics g) {
		super.paint(g);
		int w = GameCanvas.threeQuartersWidth;
		int left = (GameCanvas.screenWidth - w) / 2;
		int y = top();
		UiTheme.drawPanel(g, left, y, w, height());
		TextRenderer.drawText(g, title, GameCanvas.halfWidth, y + 5, UiTheme.textColors[0], 1);
		y += 20;
		for (int i = 0; i < 4; i++) {
			if (values[i] != 0) {
				TextRenderer.drawText(g, LABELS[i] + ": " + values[i], left + 10, y, UiTheme.textColors[1], 20);
				y += 15;
			}
		}
		if (items != null) {
			for (int i = 0; i < items.size(); i++) {
				((Item) items.elementAt(i)).paint(g, left + 20 + (i % 6) * 28, y + 15 + (i / 6) * 30);
			}
			y += (items.size() + 5) / 6 * 30;
		}
		if (rightButton != null) {
			TextRenderer.drawText(g, rightButton.label, GameCanvas.halfWidth, y + 5, UiTheme.buttonColors[0], 1);
		}
	}

	public final void handleTouch() {
		// The touch area is 60 x 20, centred horizontally and starting 25 px above the panel
		// bottom. The release is consumed before the action runs, so it is not handled again.
		if (GameCanvas.pointerReleased && rightButton != null && rightButton.action != null
				&& GameCanvas.isTouchInRect(GameCanvas.halfWidth - 30, top() + height() - 25, 60, 20)) {
			GameCanvas.pointerReleased = false;
			rightButton.action.execute();
		}
		super.handleTouch();
	}
}
