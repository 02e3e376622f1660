package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Chậu"): draws sprite 15 instead of the title, shifted 10 px up and left.
 */
final class PearlIconButton extends Button {

    PearlIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 15, x - 10, y - 10, 0);
    }
}
