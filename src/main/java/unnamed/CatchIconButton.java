package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Bắt bọ"): draws sprite 8 instead of the title, shifted 10 px up and left.
 */
final class CatchIconButton extends Button {

    CatchIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 8, x - 10, y - 10, 0);
    }
}
