package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Lượm tiền", one plot): draws sprite 5 instead of the title, shifted 10 px up and left.
 */
final class LoanMoneyIconButton extends Button {

    LoanMoneyIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 5, x - 10, y - 10, 0);
    }
}
