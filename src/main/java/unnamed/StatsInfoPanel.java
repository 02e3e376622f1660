/*
 * Info box for an item with stats. buildLines lists the name, one combined price line when either
 * price is positive, and three percentage lines from stealPercent, growthPercent and goldPercent.
 * It adds 18 pixels of height per line and sizes the width to the widest line plus 20. The
 * five-argument paint is empty; the three-argument one draws the background icon and the item
 * sprite.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StatsInfoPanel extends InfoPopup {
    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    public final void buildLines() {
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        boxHeight = 18;
        String str = "";
        if (values[0] > 0) {
            // Both prices share one line: 100 Gold and 50 Xu give "Gold 100 Xu 50", and with only
            // Xu the line starts with a space.
            str = new StringBuffer().append(str).append("Gold ").append(values[0]).toString();
        }
        if (values[1] > 0) {
            str = new StringBuffer().append(str).append(" Xu ").append(values[1]).toString();
        }
        if (!str.equals("")) {
            lines.addElement(str);
            boxHeight += 18;
        }

        lines.addElement(new StringBuffer().append("Gi\u1ea3m ").append(stealPercent).append("% ").append("Ph\u00e1t tri\u1ec3n").toString());
        // With both prices set, boxHeight ends at 18 * 5 = 90 before splitExtraText.
        boxHeight += 18;
        lines.addElement(new StringBuffer().append("T\u0103ng ").append(growthPercent).append("% ").append("Kinh nghi\u1ec7m").toString());
        boxHeight += 18;
        lines.addElement(new StringBuffer().append("T\u0103ng ").append(goldPercent).append("% ").append("Gold").toString());
        boxHeight += 18;
        splitExtraText();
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

    public final void paint(Graphics g, int x, int y) {
        // Anchor 3 centres the background image. The sprite is then drawn at a fixed offset,
        // one-based like id.
        g.drawImage(ResourceBank.instance.iconImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        ResourceBank.instance.drawFifthSprite(g, id - 1, x - 11, y - 15, 0);
    }

    public short stealPercent, growthPercent, goldPercent;
}
