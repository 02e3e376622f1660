package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Trang trí"): draws sprite 11 instead of the title, shifted 10 px up and left.
 */
final class DecorateIconButton extends Button {

    DecorateIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 11, x - 10, y - 10, 0);
    }
}
