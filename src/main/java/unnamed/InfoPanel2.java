package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/// <summary>
/// Info popup that lists its title and the non-zero Gold and Xu values,
/// sized to the widest line.
/// </summary>
public final class InfoPanel2 extends InfoPopup {

    /**
     * Takes no arguments; the name, values and id fields are read later by buildLines and
     * drawIcon.
     */
    public InfoPanel2() {
    }

    /// <summary>
    /// Empty override of the hook inherited from InfoPopup.
    /// </summary>
    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    /// <summary>
    /// Builds the text lines from the values (Gold, Xu).
    /// Only shows non-zero values to keep the panel compact.
    /// </summary>
    public final void buildLines() {
        // Drops the previous vector so that each call rebuilds the lines from scratch instead of
        // appending to old ones.
        if (lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector<String>();

        // Add the title as the first line
        lines.addElement(name);
        // Each line adds 18 pixels: the title alone gives 18, and the title plus both values gives
        // 54.
        boxHeight = 18;

        // Add value lines only if they are positive
        if (values[0] > 0) {
            boxHeight += 18;
            lines.addElement(
                    new StringBuffer("Gold ").append(values[0]).toString());
        }
        if (values[1] > 0) {
            boxHeight += 18;
            lines.addElement(
                    new StringBuffer("Xu ").append(values[1]).toString());
        }

        splitExtraText();
        // Starts below any real width, so the first measured line always becomes the maximum.
        int maxWidth = -999;
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            String line = (String) lines.elementAt(i);
            int w = TextRenderer.font.stringWidth(line);
            if (w > maxWidth) {
                maxWidth = w;
            }
        }

        // Set the final panel width with a small margin
        boxWidth = maxWidth + 20;
    }

    /// <summary>
    /// Draws the sprite from ResourceBank based on this panel's id.
    /// </summary>
    public final void paint(Graphics g, int x, int y) {
        // Ids are 1-based, so id 1 uses sprite index 0; the sprite is drawn 10 pixels up and
        // left of the point.
        ResourceBank.instance.drawSecondSprite(g, id - 1, x - 10, y - 10, 0);
    }
}
