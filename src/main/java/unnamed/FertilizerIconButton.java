package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Phân bón"): draws sprite 7 instead of the title, shifted 10 px up and left.
 */
final class FertilizerIconButton extends Button {

    FertilizerIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 7, x - 10, y - 10, 0);
    }
}
