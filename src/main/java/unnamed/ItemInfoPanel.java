/*
 * Tooltip-style info box for an item. buildLines fills lines with the name and one line per
 * positive price, adds 18 pixels to boxHeight per price line, and sets boxWidth to the widest line
 * plus 20. paint draws the item sprite.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemInfoPanel extends InfoPopup {
    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    public final void buildLines() {
        // Earlier lines are emptied and replaced, so each buildLines call rebuilds from scratch.
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        boxHeight = 18;
        if (values[0] > 0) {
            boxHeight += 18;
            // For values[0] = 500 and level 3 this adds "500 Gold 3 con", and boxHeight becomes
            // 36.
            lines.addElement(new StringBuffer().append(values[0]).append(" ").append("Gold").append(" ").append(level).append(" ").append("con").toString());
        }
        if (values[1] > 0) {
            boxHeight += 18;
            lines.addElement(new StringBuffer().append(values[1]).append(" ").append("Xu").append(" ").append(level).append(" ").append("con").toString());
        }
        splitExtraText();
        // Starting at -999, any real width wins; lines always holds at least the name here.
        int i = -999;
        int count = lines.size();
        int j = 0;
        while (j < count) {
            final String element = (String) lines.elementAt(j);
            final int width;
            if ((width = TextRenderer.font.stringWidth(element)) > i) {
                i = width;
            }
            ++j;
        }
        boxWidth = i + 20;
    }

    /**
     * id is one-based, so it is shifted to a zero-based sprite index.
     */
    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawSixthSprite(g, id - 1, x - 10, y - 10, 0);
    }
}
