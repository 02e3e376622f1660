package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * A phone font with the measuring and line-wrapping the screens use.
 */
public final class TextFont {
	public Font font;

	public TextFont(Font font) {
		this.font = font;
	}

	public final int stringWidth(String s) {
		return font.stringWidth(s);
	}

	/**
	 * Breaks the text at spaces (and at '\n') into lines no wider than maxWidth; a word wider
	 * than maxWidth is cut.
	 */
	public final String[] splitLines(String s, int maxWidth) {
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int len = s.length();
		int i = 0;
		while (i <= len) {
			if (i == len || s.charAt(i) == '\n') {
				lines.addElement(line.toString());
				line.setLength(0);
				i++;
				continue;
			}
			int end = i;
			while (end < len && s.charAt(end) != ' ' && s.charAt(end) != '\n') {
				end++;
			}
			String word = s.substring(i, end);
			String joined = line.length() == 0 ? word : line.toString() + " " + word;
			if (font.stringWidth(joined) <= maxWidth) {
				line.setLength(0);
				line.append(joined);
			} else if (line.length() > 0) {
				lines.addElement(line.toString());
				line.setLength(0);
				continue;
			} else {
				int cut = word.length();
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > maxWidth) {
					cut--;
				}
				lines.addElement(word.substring(0, cut));
				end = i + cut;
			}
			i = end;
			if (i < len && s.charAt(i) == ' ') {
				i++;
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
