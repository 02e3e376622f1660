/*
 * Menu entry that draws as an icon, or as a marker image when its id is -99, and can show a text
 * box beside it. buildLines turns name, the first two values and the '|'-separated extraText into
 * the lines Vector and sets boxWidth and boxHeight from them. drawBox then fits that box on
 * screen, shades it with a half-transparent row buffer shared by every instance, outlines it and
 * draws the lines. buildLines must run before drawBox, which reads lines directly.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class InfoPopup extends MenuEntry {

    public int level = 1;
    public byte side;
    public short category;
    public int width;
    public int height;
    /**
     * values[0] and values[1] feed the "Gold" and "Xu" line that buildLines builds.
     */
    protected int[] values = new int[3];
    protected Vector lines;
    public int boxWidth;
    public int boxHeight;
    public String extraText;
    /**
     * One screen-width row of ARGB pixels, each with alpha 0x7F (about half opaque), which drawBox
     * draws once per box row to shade what lies behind the box.
     */
    private static int[] pixelRow = new int[GameCanvas.screenWidth];

    static {
        // Filled once, at class load, so the row length is fixed by the screen width at that
        // moment.
        for (int i = 0; i < GameCanvas.screenWidth; i++) {
            pixelRow[i] = 0x7F0271E5;
        }
    }

    public void paint(Graphics graphics, int x, int y) {
        // id -99 selects the 12-pixel-offset marker image; any other id draws icon id - 1, so id 1
        // maps to icon 0.
        if (id == -99) {
            graphics.drawImage(ResourceBank.instance.markerImage, x - 6, y - 6, Graphics.TOP | Graphics.LEFT);
            return;
        }
        ResourceBank.instance.drawIcon(graphics, id - 1, x - 10, y - 10, 0);
    }

    public void paint(Graphics graphics, int x, int y, int width, int height) {
    }

    public void drawBox(Graphics graphics, int x, int y) {
        int overflow = y + boxHeight - (GameCanvas.screenHeight - 20);
        if (overflow > 0) {
            int aboveY = y - boxHeight - HudLayout.getInstance().popupGap;
            // When the above-position is off the top by at least as much as the overflow, the box
            // only moves up 11 pixels; otherwise it is placed wholly above y, separated by the
            // HUD's popupGap.
            if (aboveY < 0 && Math.abs(overflow) <= Math.abs(aboveY)) {
                y--;
                y -= 10;
            } else {
                y = aboveY;
            }
        }
        // Pulls the box left so its right edge meets the screen edge; for example x 200, boxWidth
        // 80 on a 240-wide screen gives x 160.
        if (x + boxWidth > GameCanvas.screenWidth) {
            x = x - (x + boxWidth - GameCanvas.screenWidth);
        }
        if (y < 0) {
            y = 0;
        }
        try {
            // drawRGB uses scanlength screenWidth and a width capped at screenWidth, so a single
            // row of pixelRow is enough for each line.
            for (int i = 0; i < boxHeight; i++) {
                graphics.drawRGB(pixelRow, 0, GameCanvas.screenWidth, x,
                        y + i,
                        (boxWidth > GameCanvas.screenWidth ? GameCanvas.screenWidth
                                : boxWidth),
                        1, true);
            }
        } catch (Exception e) {
        }
        graphics.setColor(0x0A69B9);
        graphics.drawRect(x, y, boxWidth, boxHeight);
        y += 5;
        // Centred using name, which buildLines makes line 0.
        TextRenderer
                .drawText(graphics, (String) lines.elementAt(0),
                        x + boxWidth / 2 - TextRenderer.font.stringWidth(name) / 2 + 0,
                        y + 0, UiTheme.fonts[0], UiTheme.colors[0],
                        4);
        int size = lines.size();
        // The remaining lines go 15 pixels apart and 10 pixels in from the left edge, using the
        // second font and colour.
        for (int i = 1; i < size; i++) {
            y += 15;
            TextRenderer.drawText(graphics, (String) lines.elementAt(i), x + 10,
                    y, UiTheme.fonts[1], UiTheme.colors[1],
                    4);
        }

    }

    /**
     * Rebuilds the lines from the current name, values and extraText; callers rerun it after
     * changing any of them. Each line adds 18 to boxHeight. Example: name only gives 18; values[0]
     * 50 adds "Gold 50" for 36; extraText "a|b" adds two more for 54.
     */
    public void buildLines() {
        int i;
        String extraLine;
        // The old Vector is emptied before being replaced.
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        boxHeight = 18;
        lines = new Vector();
        lines.addElement(name);

        extraLine = "";
        if (values[0] > 0) {
            extraLine = extraLine + "Gold " + values[0];
        }
        if (values[1] > 0) {
            // If values[0] is 0, the line starts with a space, as in " Xu 7".
            extraLine = extraLine + " Xu " + values[1];
        }
        if (!extraLine.equals("")) {
            lines.addElement(extraLine);
            boxHeight += 18;
        }

        splitExtraText();

        // Box width is the widest line in TextRenderer.font plus 20, which leaves the 10-pixel
        // left indent used by drawBox and matching room on the right.
        int maxWidth = -999;
        int size = lines.size();
        for (i = 0; i < size; i++) {
            extraLine = (String) lines.elementAt(i);
            int w;
            if ((w = TextRenderer.font.stringWidth(extraLine)) > maxWidth) {
                maxWidth = w;
            }
        }
        boxWidth = maxWidth + 20;

    }

    /**
     * index must be 0 to 2, or the array access throws; a change shows only after buildLines runs
     * again.
     */
    public void setValue(int index, int value) {
        values[index] = value;
    }

    public final int getValue(int index) {
        return values[index];
    }

    protected final void splitExtraText() {
        try {
            // Each '|'-separated piece becomes its own line of 18 pixels; an exception is printed,
            // and the lines added before it stay.
            if (extraText != null && !extraText.equals("")) {
                String[] result = RandomUtil.split(extraText, "|");
                for (int i = 0; i < result.length; i++) {
                    lines.addElement(result[i]);
                    boxHeight += 18;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
