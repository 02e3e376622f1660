package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * One-line text field. Digit keys type on the canvas (multi-tap in text modes); its button opens
 * the phone's TextBox, whose OK brings the text back (InputDoneListener).
 * Modes: 0 text, 1 number, 2 password, 3 account name; any other value is text.
 */
public final class InputField {
	public static MIDlet midlet;
	public static Canvas canvas;
	private static final String[] KEY_CHARS = { " 0", ".,?!1@_-", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9" };

	public int x, y, width, height;
	public boolean focused;
	public Button inputButton = new Button("Nhập", new InputRefreshAction(this));
	private String text = "";
	private int mode;
	private int lastKey = -1;
	private int tapIndex;
	private int tapTimer;
	private int blink;

	/** Letters, digits and '_' are allowed in account names. */
	public static boolean isValidChar(char ch) {
		return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == '_';
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String s) {
		text = s == null ? "" : s;
		lastKey = -1;
	}

	/** The text as a number, 0 when it is not one. */
	public final int getValue() {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Raw key: -8 or 8 deletes, digits type, other printable keys except '*' and '#' go in as they are. */
	public final void keyPressed(int key) {
		if (key == -8 || key == 8) {
			if (text.length() > 0) {
				text = text.substring(0, text.length() - 1);
			}
			lastKey = -1;
			return;
		}
		if (key >= 48 && key <= 57) {
			if (mode == 1) {
				text += (char) key;
				return;
			}
			String chars = KEY_CHARS[key - 48];
			if (key == lastKey && text.length() > 0) {
				text = text.substring(0, text.length() - 1);
				tapIndex = nextChar(chars, tapIndex + 1);
			} else {
				tapIndex = nextChar(chars, 0);
			}
			text += chars.charAt(tapIndex);
			lastKey = key;
			tapTimer = 0;
			return;
		}
		lastKey = -1;
		if (key > 32 && key < 127 && key != 35 && key != 42 && mode != 1 && (mode != 3 || isValidChar((char) key))) {
			text += (char) key;
		}
	}

	/** Next usable character of a multi-tap key from position i, wrapping. */
	private int nextChar(String chars, int i) {
		for (int n = 0; n < chars.length(); n++) {
			int k = (i + n) % chars.length();
			if (mode != 3 || isValidChar(chars.charAt(k))) {
				return k;
			}
		}
		return chars.length() - 1;
	}

	/** Per-frame tick: ends a multi-tap after 15 frames and blinks the caret. */
	public final void update() {
		if (lastKey != -1 && ++tapTimer > 15) {
			lastKey = -1;
		}
		blink = (blink + 1) % 10;
	}

	public final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, height);
		g.setColor(focused ? 0xFF8000 : 0x808080);
		g.drawRect(x, y, width, height);
		String shown = text;
		if (mode == 2) {
			StringBuffer stars = new StringBuffer();
			for (int i = 0; i < text.length(); i++) {
				stars.append('*');
			}
			shown = stars.toString();
		}
		while (shown.length() > 0 && TextRenderer.stringWidth(shown) > width - 6) {
			shown = shown.substring(1);
		}
		TextRenderer.drawText(g, shown, x + 3, y + 1, 0, Graphics.TOP | Graphics.LEFT);
		if (focused && blink < 5) {
			g.setColor(0);
			int cx = x + 4 + TextRenderer.stringWidth(shown);
			g.drawLine(cx, y + 2, cx, y + height - 2);
		}
	}

	/** Edits the text in the phone's own text box. */
	public final void openTextBox() {
		int constraints = TextField.ANY;
		if (mode == 1) {
			constraints = TextField.NUMERIC;
		} else if (mode == 2) {
			constraints = TextField.PASSWORD;
		}
		TextBox box = new TextBox("", text, Math.max(100, text.length()), constraints);
		box.addCommand(new Command("OK", Command.OK, 1));
		box.addCommand(new Command("Hủy", Command.BACK, 2));
		box.setCommandListener(new InputDoneListener(this, box));
		Display.getDisplay(midlet).setCurrent(box);
	}
}
