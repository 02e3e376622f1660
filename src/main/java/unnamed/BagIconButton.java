/*
 * Soft-key button keeping its title and command in Button, drawn as resource sprite 9 offset 10
 * pixels up and left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class BagIconButton extends Button {

    BagIconButton(FarmScreen farmscreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int p1, int p2) {
        ResourceBank.instance.drawTenthSprite(g, 9, p1 - 10, p2 - 10, 0);
    }
}
