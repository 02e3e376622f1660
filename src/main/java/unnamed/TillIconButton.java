package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Làm đất"): draws sprite 6 instead of the title, shifted 10 px up and left.
 */
final class TillIconButton extends Button {

    TillIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 6, x - 10, y - 10, 0);
    }
}
