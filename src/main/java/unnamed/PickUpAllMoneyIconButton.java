package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Lượm tiền", whole farm): draws sprite 5 instead of the title, shifted 10 px up and left.
 */
final class PickUpAllMoneyIconButton extends Button {

    PickUpAllMoneyIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 5, x - 10, y - 10, 0);
    }
}
