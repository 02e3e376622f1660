package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Hoa"): draws sprite 14 instead of the title, shifted 10 px up and left.
 */
final class FlowerIconButton extends Button {

    FlowerIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 14, x - 10, y - 10, 0);
    }
}
