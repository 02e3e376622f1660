package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Cất vào kho", the same sprite as CrownIconButton): draws sprite 13 instead of the title, shifted 10 px up and left.
 */
final class StoreItemIconButton extends Button {

    StoreItemIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 13, x - 10, y - 10, 0);
    }
}
