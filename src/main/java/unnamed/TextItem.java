package unnamed;

import javax.microedition.lcdui.Graphics;

/** One purchase option from the server: SMS text, title, number and hint. */
public final class TextItem extends MenuEntry {
    public String text;
    public String title;
    public String note;
    public String hint;

    /** An option has no icon. */
    public void paint(Graphics g, int x, int y) {
    }

    /** One row of the "Nạp Tiền" list: the option's text. */
    public void paint(Graphics g, int x, int y, int width, int height) {
        TextRenderer.drawText(g, text, x + 10, y + height / 2, UiTheme.textColors[1], UiTheme.outlineColors[1], Graphics.LEFT | Graphics.VCENTER);
    }
}
