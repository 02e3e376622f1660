package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Colours and the shared drawing of panels, soft keys, arrows, highlights and the titled
 * backdrop of the list screens.
 */
public final class UiTheme {
	/** Index 0: titles and white text; 1: values and labels (yellow). */
	public static int[] textColors = { 0xFFFFFF, 0xFFFF00 };
	public static int[] shadowColors = { 0x000000, 0x5A2D00 };
	public static int[] outlineColors = { 0x000000, 0x5A2D00 };
	public static int[] labelColors = { 0xFFFFFF };
	public static int[] titleColors = { 0xFFFF00 };
	public static int[] buttonColors = { 0xFFFFFF };
	public static int[] colors = { 0xFFFF00, 0xFFFFFF };
	public static int[] bgColors = { 0x72BEED, 0x0A69B9, 0xFFFFFF, 0xC3E3E8 };
	/** Fill colours of drawButton. */
	public static int[] buttonFillColors = { 0x0A69B9, 0x3C8CD2, 0x72BEED, 0xF0A020 };
	/** Border colours of drawButton. */
	public static int[] buttonBorderColors = { 0xFFFFFF, 0x064A82 };
	/** Title text colours. */
	public static int[] titleTextColors = { 0xFFFF00 };
	public static TextFont[] fonts = { new TextFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)),
			TextRenderer.font };

	private static UiTheme instance;
	private String title;
	private String subtitle;
	private int width;
	private int height;
	private int style;

	public static UiTheme getInstance() {
		if (instance == null) {
			instance = new UiTheme();
		}
		return instance;
	}

	/** Sets the titled backdrop: a w x h panel centred on the screen. */
	public final void setup(String title, String subtitle, int width, int height, int style) {
		this.title = title;
		this.subtitle = subtitle;
		this.width = width;
		this.height = height;
		this.style = style;
	}

	public final void paint(Graphics g) {
		int x = (GameCanvas.screenWidth - width) / 2;
		int y = (GameCanvas.screenHeight - height) / 2;
		drawPanel(g, x, y, width, height);
		if (style != 0) {
			drawButton(g, x + 4, y + 3, width - 8, 18, buttonFillColors[3], buttonBorderColors[1], 2);
		}
		TextRenderer.drawText(g, title, GameCanvas.halfWidth, y + 5, textColors[0], outlineColors[0], Graphics.HCENTER);
		if (subtitle != null && subtitle.length() > 0) {
			TextRenderer.drawText(g, subtitle, GameCanvas.halfWidth, y + 22, textColors[1], outlineColors[1], Graphics.HCENTER);
		}
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h) {
		drawPanel(g, x, y, w, h, 2, bgColors[0], bgColors[1]);
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int borderWidth, int fillColor, int borderColor) {
		g.setColor(borderColor);
		g.fillRoundRect(x, y, w, h, 8, 8);
		g.setColor(fillColor);
		g.fillRoundRect(x + borderWidth, y + borderWidth, w - 2 * borderWidth, h - 2 * borderWidth, 6, 6);
	}

	/**
	 * The soft-key bar: left soft key, middle (FIRE) key and right soft key, each drawn in its
	 * BaseScreen.softKeys area (60 x 22).
	 */
	public static void drawButtons(Graphics g, Button left, Button middle, Button right) {
		drawSoftKey(g, left, 0);
		drawSoftKey(g, middle, 1);
		drawSoftKey(g, right, 2);
	}

	private static void drawSoftKey(Graphics g, Button button, int slot) {
		if (button != null) {
			ScreenPosition area = BaseScreen.softKeys[slot];
			drawButton(g, area.x, area.y, 60, 22, buttonFillColors[0], buttonBorderColors[0], 3);
			button.paint(g, area.x + 30, area.y + 11);
		}
	}

	/** Blinking arrows on both sides of a w wide span starting at x; y is the text top. */
	public static void drawArrows(Graphics g, int x, int y, int w, int phase) {
		int shift = phase % 2 == 0 ? 0 : 2;
		int cy = y + 7;
		g.setColor(textColors[1]);
		g.fillTriangle(x - shift, cy, x + 6 - shift, cy - 5, x + 6 - shift, cy + 5);
		g.fillTriangle(x + w + shift, cy, x + w - 6 + shift, cy - 5, x + w - 6 + shift, cy + 5);
	}

	public static void drawHighlight(Graphics g, int x, int y, int w, int h) {
		g.setColor(buttonFillColors[3]);
		g.fillRoundRect(x, y, w, h, 8, 8);
	}

	public static void drawCell(Graphics g, int x, int y, int size) {
		g.setColor(bgColors[2]);
		g.fillRect(x, y, size, size);
		g.setColor(bgColors[1]);
		g.drawRect(x, y, size - 1, size - 1);
	}

	/** The title bar across the top of a table screen (GameCanvas.margin high). */
	public static void drawFrame(Graphics g) {
		g.setColor(bgColors[1]);
		g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.margin);
		g.setColor(bgColors[0]);
		g.drawLine(0, GameCanvas.margin - 1, GameCanvas.screenWidth, GameCanvas.margin - 1);
	}

	public static void drawButton(Graphics g, int x, int y, int w, int h, int fillColor, int borderColor, int radius) {
		g.setColor(fillColor);
		g.fillRoundRect(x, y, w, h, radius * 2, radius * 2);
		g.setColor(borderColor);
		g.drawRoundRect(x, y, w - 1, h - 1, radius * 2, radius * 2);
	}

	/** The game title image centred on x, y. */
	public static void drawTitle(Graphics g, int x, int y) {
		g.drawImage(ResourceBank.instance.titleImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** The table's turn timer, centred on x, y. */
	public static void drawText(Graphics g, int x, int y, String s) {
		g.setColor(bgColors[1]);
		g.fillArc(x - 11, y - 11, 22, 22, 0, 360);
		TextRenderer.drawText(g, s, x, y, textColors[1], outlineColors[0], Graphics.HCENTER | Graphics.VCENTER);
	}
}
