package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Nâng cấp"): draws sprite 12 instead of the title, shifted 10 px up and left.
 */
final class UpgradeIconButton extends Button {

    UpgradeIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 12, x - 10, y - 10, 0);
    }
}
