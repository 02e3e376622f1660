/*
 * Holds one pop-up at a time: show stores the buttons and layout mode, and open resets the
 * selection and a 20 px slide offset and sets the static active flag. update shrinks the slide,
 * handleKeys moves the selection, runs a button or clears active, and paint draws either the icon
 * row or the list panel plus the soft-key labels.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Pop-up menu of Buttons over the current screen (GameCanvas.loadingScreen): a list above the left
 * soft key (mode 0), a centred list (mode 1) or a row of icons. FIRE or a tap runs the chosen
 * button; the left soft key or a tap outside closes it.
 */
public final class LoadingScreen {
	public static boolean active;
	private static final Button CLOSE_LABEL = new Button("Đóng", null);
	private static final Button CHOOSE_LABEL = new Button("Chọn", null);
	private Vector buttons = new Vector();
	private int mode;
	private int selected;
	private int centerX, rowY, spacing;
	private int slide;

	public final void show(Vector buttons, int mode) {
		this.buttons = buttons;
		this.mode = mode;
		open();
	}

	/** Icons centred on cx, spacing apart, on the line y. */
	public final void show(Vector buttons, int cx, int y, int spacing) {
		this.buttons = buttons;
		mode = 2;
		centerX = cx;
		rowY = y;
		this.spacing = spacing;
		open();
	}

	private void open() {
		selected = 0;
		slide = 20;
		active = true;
		// Drops pending presses so the key that opened the menu does not also act on it.
		GameCanvas.clearJustPressed();
	}

	private int rowHeight() {
		return BaseScreen.rowHeight + 5;
	}

	private int listWidth() {
		int w = 80;
		for (int i = 0; i < buttons.size(); i++) {
			w = Math.max(w, TextRenderer.stringWidth(((Button) buttons.elementAt(i)).label) + 20);
		}
		return w;
	}

	private int listX() {
		return mode == 0 ? 2 : (GameCanvas.screenWidth - listWidth()) / 2;
	}

	private int listY() {
		int h = buttons.size() * rowHeight() + 10;
		// Mode 0 puts the panel's bottom at the screen height minus the margin, and the other list
		// mode centres it; slide pushes it down while it opens.
		return (mode == 0 ? GameCanvas.screenHeight - GameCanvas.margin - h : (GameCanvas.screenHeight - h) / 2) + slide;
	}

	private int iconX(int i) {
		// Centres the row on centerX: with 3 icons and spacing 32, the icons sit at centerX-32,
		// centerX and centerX+32.
		return centerX - (buttons.size() - 1) * spacing / 2 + i * spacing;
	}

	public final void paint(Graphics g) {
		int n = buttons.size();
		if (mode == 2) {
			for (int i = 0; i < n; i++) {
				if (i == selected) {
					UiTheme.drawHighlight(g, iconX(i) - 13, rowY + slide - 13, 26, 26);
				}
				((Button) buttons.elementAt(i)).paint(g, iconX(i), rowY + slide);
			}
			if (selected < n) {
				TextRenderer.drawText(g, ((Button) buttons.elementAt(selected)).label, iconX(selected), rowY + slide - 30, UiTheme.buttonColors[0], Graphics.HCENTER);
			}
		} else {
			int x = listX(), y = listY(), w = listWidth(), rh = rowHeight();
			UiTheme.drawPanel(g, x, y, w, n * rh + 10);
			for (int i = 0; i < n; i++) {
				if (i == selected) {
					UiTheme.drawHighlight(g, x + 3, y + 5 + i * rh, w - 6, rh);
				}
				((Button) buttons.elementAt(i)).paint(g, x + w / 2, y + 5 + i * rh + rh / 2);
			}
		}
		// Resets translation and clip to the full screen so the soft-key labels land in the screen
		// corners whatever state the caller left.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiTheme.drawButtons(g, CLOSE_LABEL, CHOOSE_LABEL, null);
	}

	public final void handleKeys() {
		int n = buttons.size();
		// Icon rows move with keys 4/6 and lists with 2/8; both wrap around at the ends.
		int back = mode == 2 ? 4 : 2;
		int next = mode == 2 ? 6 : 8;
		if (GameCanvas.justPressed[back]) {
			selected = selected > 0 ? selected - 1 : n - 1;
		} else if (GameCanvas.justPressed[next]) {
			selected = selected < n - 1 ? selected + 1 : 0;
		} else if (GameCanvas.justPressed[5]) {
			run(selected);
		} else if (GameCanvas.justPressed[12]) {
			active = false;
		} else if (GameCanvas.pointerReleased) {
			int hit = -1;
			for (int i = 0; i < n; i++) {
				boolean in = mode == 2 ? GameCanvas.isTouchInRect(iconX(i) - 12, rowY - 12, 24, 24)
						: GameCanvas.isTouchInRect(listX(), listY() + 5 + i * rowHeight(), listWidth(), rowHeight());
				// Later matches overwrite earlier ones, so overlapping boxes resolve to the
				// highest index.
				if (in) {
					hit = i;
				}
			}
			if (hit >= 0) {
				run(hit);
			} else if (GameCanvas.isTouchInRect(BaseScreen.softKeys[1].x, BaseScreen.softKeys[1].y, 60, 22)) {
				run(selected);
			} else {
				active = false;
			}
			GameCanvas.pointerReleased = false;
		}
		GameCanvas.clearJustPressed();
	}

	/** Closes the menu, then runs button i, which may open another. */
	private void run(int i) {
		// active is cleared before the action runs, so an action that calls show again leaves the
		// new menu open.
		active = false;
		if (i >= 0 && i < buttons.size()) {
			Button b = (Button) buttons.elementAt(i);
			if (b.action != null) {
				b.action.execute();
			}
		}
	}

	/** Slides the menu the last pixels into place. */
	public final void update() {
		// Integer two-thirds steps shrink 20 to 13, 8, 5, 3, 2, 1 and then 0.
		slide = slide * 2 / 3;
	}
}
