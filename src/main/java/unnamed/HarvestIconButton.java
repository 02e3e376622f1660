package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Thu hoạch", one plot): draws sprite 4 instead of the title, shifted 10 px up and left.
 */
final class HarvestIconButton extends Button {

    HarvestIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 4, x - 10, y - 10, 0);
    }
}
