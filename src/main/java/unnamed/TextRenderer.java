/*
 * Every public drawText overload funnels into draw, which turns the anchor into a top-left
 * position by measuring the string with the chosen font. It then paints an optional outline and
 * the text itself, both with TOP|LEFT.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws all text. The anchor is a MIDP anchor; it is placed by hand, so values that
 * Graphics.drawString refuses (1, 3, 4, 5, 6, 10 ...) work too. No vertical bit means top.
 */
public final class TextRenderer {
	public static TextFont font = new TextFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

	public static int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public static void drawText(Graphics g, String s, int x, int y, int color, int anchor) {
		draw(g, s, x, y, font, color, -1, anchor);
	}

	/** Text with a one-pixel outline in outlineColor. */
	public static void drawText(Graphics g, String s, int x, int y, int color, int outlineColor, int anchor) {
		draw(g, s, x, y, font, color, outlineColor, anchor);
	}

	public static void drawText(Graphics g, String s, int x, int y, TextFont f, int anchor) {
		draw(g, s, x, y, f, UiTheme.textColors[0], UiTheme.outlineColors[0], anchor);
	}

	public static void drawText(Graphics g, String s, int x, int y, TextFont f, int color, int anchor) {
		draw(g, s, x, y, f, color, -1, anchor);
	}

	private static void draw(Graphics g, String s, int x, int y, TextFont f, int color, int outline, int anchor) {
		if (s == null) {
			return;
		}
		Font lf = f.font;
		// HCENTER is checked before RIGHT, and with neither x is already the left edge; for
		// example, a 40 px wide string with HCENTER at x=100 starts at x=80.
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= lf.stringWidth(s) / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= lf.stringWidth(s);
		}
		// The vertical bits are tried in the order VCENTER, BOTTOM, BASELINE, so only the first
		// one set moves y.
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= lf.getHeight() / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= lf.getHeight();
		} else if ((anchor & Graphics.BASELINE) != 0) {
			y -= lf.getBaselinePosition();
		}
		g.setFont(lf);
		// -1 means no outline; otherwise the string is stamped four times, one pixel left, right,
		// up and down, in the outline colour before the main colour is drawn over it.
		if (outline != -1) {
			g.setColor(outline);
			g.drawString(s, x - 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x + 1, y, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x, y - 1, Graphics.TOP | Graphics.LEFT);
			g.drawString(s, x, y + 1, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
