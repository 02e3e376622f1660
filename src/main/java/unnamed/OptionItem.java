package unnamed;

import javax.microedition.lcdui.Graphics;

final class OptionItem extends Button {
    private final FishingSpot spot;

    OptionItem(SpotMenu menu, String title, Command2 command, FishingSpot spot) {
        super(title, command);
        this.spot = spot;
    }

    /**
     * Draws the pot with its count instead of the button label.
     */
    public final void paint(Graphics g, int x, int y) {
        spot.paintLabel(g, x, y);
    }
}
