package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Base of the full screens. GameCanvas calls onEnter, handleKeys, onKey and paint on the current
 * screen each frame; the statics hold the soft-key areas, the running effects and the ticker
 * message.
 */
public abstract class BaseScreen extends Screen {
	/** Touch areas (60x22) of the left soft key, the middle key and the right soft key. */
	public static ScreenPosition[] softKeys = {
			new ScreenPosition(0, GameCanvas.screenHeight - 22),
			new ScreenPosition(GameCanvas.screenWidth / 2 - 30, GameCanvas.screenHeight - 22),
			new ScreenPosition(GameCanvas.screenWidth - 60, GameCanvas.screenHeight - 22) };
	public static Vector widgets = new Vector();
	/** Ticker text along the top; null when none runs. */
	public static String message;
	public static int rowHeight = 15;
	/** How far the ticker has moved in from the right edge. */
	public static int scrollOffset;
	/** Scroll of the screen's world (the farm, the login backdrop). */
	public static int scrollX, scrollY;
	protected int velocityX, velocityY, forceX, forceY;

	public BaseScreen parentScreen;
	public int panelX, panelY, panelWidth, panelHeight;
	public int selectedIndex;
	protected Screen popup;

	/** Makes this the current screen. */
	public void show() {
		GameCanvas.currentScreen = this;
	}

	/** Back to the first row, then shown. */
	public void reset() {
		selectedIndex = 0;
		show();
	}

	public void onClose() {
	}

	/** Paints the screen this one is opened over, then frees the whole canvas for drawing. */
	protected final void paintParent(Graphics g) {
		if (parentScreen != null) {
			parentScreen.paint(g);
		}
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
	}

	public void onEnter() {
	}

	/**
	 * On a one-column list set up in GameCanvas.scroller, keys 2/8 move the selection and a tap
	 * selects the row under it; then the soft keys.
	 */
	public void handleKeys() {
		ScrollCursor list = GameCanvas.scroller;
		if (list.active && list.columns == 1 && list.count > 0) {
			if (GameCanvas.justPressed[2]) {
				GameCanvas.justPressed[2] = false;
				selectItem(selectedIndex > 0 ? selectedIndex - 1 : list.count - 1);
			} else if (GameCanvas.justPressed[8]) {
				GameCanvas.justPressed[8] = false;
				selectItem(selectedIndex < list.count - 1 ? selectedIndex + 1 : 0);
			} else if (GameCanvas.pointerReleased && !list.dragging) {
				int row = list.itemAt(GameCanvas.pointerX, GameCanvas.pointerY);
				if (row >= 0) {
					selectItem(row);
				}
			}
		}
		handleTouch();
	}

	public void selectItem(int index) {
		selectedIndex = index;
		GameCanvas.scroller.select(index);
	}

	/** Queues a ticker message behind the one running. */
	public static void showMessage(String text) {
		if (message == null) {
			message = text;
			scrollOffset = 0;
		} else {
			message = message + "     " + text;
		}
	}

	public static void paintMessage(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, rowHeight + 2);
		g.setColor(0);
		g.fillRect(0, 0, GameCanvas.screenWidth, rowHeight + 2);
		TextRenderer.drawText(g, message, GameCanvas.screenWidth - scrollOffset, 1, 0xFFFF00, Graphics.TOP | Graphics.LEFT);
	}

	public static void paintEffects(Graphics g) {
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).paint(g);
		}
	}

	/** Ticks the effects, dropping finished ones, and moves the ticker 3 px. */
	public static void updateMessages() {
		for (int i = widgets.size() - 1; i >= 0; i--) {
			Widget w = (Widget) widgets.elementAt(i);
			w.update();
			if (!w.visible) {
				widgets.removeElementAt(i);
			}
		}
		if (message != null) {
			scrollOffset += 3;
			if (scrollOffset > GameCanvas.screenWidth + TextRenderer.stringWidth(message)) {
				message = null;
				scrollOffset = 0;
			}
		}
	}
}
