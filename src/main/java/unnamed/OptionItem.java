package unnamed;

import javax.microedition.lcdui.Graphics;

final class OptionItem extends Button {
    private final FarmSpot spot;

    OptionItem(SpotMenu menu, String s, Command2 command2, FarmSpot spot) {
        super(s, command2);
        this.spot = spot;
    }

    /**
     * Draws the spot's line instead of the button label.
     */
    public final void paint(Graphics g, int x, int y) {
        spot.drawLine(g, x, y);
    }
}
