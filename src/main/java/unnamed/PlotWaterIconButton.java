package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Tưới nước", one plot): draws sprite 3 instead of the title, shifted 10 px up and left.
 */
final class PlotWaterIconButton extends Button {

    PlotWaterIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 3, x - 10, y - 10, 0);
    }
}
