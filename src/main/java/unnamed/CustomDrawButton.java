/*
 * Button with the given title and command whose painting is handed entirely to the stored
 * FlowerItem at the given point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class CustomDrawButton extends Button {

    private final FlowerItem fertilizer;

    CustomDrawButton(FertilizerMenuAction fertilizer2, String title, Command2 command, FlowerItem fi) {
        super(title, command);
        fertilizer = fi;
    }

    public final void paint(Graphics g, int p1, int p2) {
        fertilizer.paint(g, p1, p2);
    }
}
