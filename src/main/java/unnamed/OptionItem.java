package unnamed;

import javax.microedition.lcdui.Graphics;

final class OptionItem extends Button {
    private final FishingSpot spot;

    OptionItem(SpotMenu menu, String s, Command2 command2, FishingSpot spot) {
        super(s, command2);
        this.spot = spot;
    }

    /**
     * Draws the pot with its count instead of the button label.
     */
    public final void paint(Graphics g, int x, int y) {
        spot.paintLabel(g, x, y);
    }
}
