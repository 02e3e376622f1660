package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One playing card. value is rank * 4 + suit: ranks 3, 4, ... K, A, 2 and suits spades, clubs,
 * diamonds, hearts, so 0 is the three of spades; -1 means no card. homeX/homeY is where it is
 * drawn, x/y where it is heading.
 */
public final class Card {
    private static final String[] RANKS = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2" };
    private static final String[] SUITS = { "\u2660", "\u2663", "\u2666", "\u2665" };

    public byte value;
    public int x;
    public int y;
    public int homeX;
    public int homeY;

    public Card(byte value) {
        this.value = value;
    }

    /**
     * Moves the drawn position half the remaining distance towards x/y.
     */
    public final void update() {
        homeX += (x - homeX) / 2;
        homeY += (y - homeY) / 2;
        if (Math.abs(x - homeX) < 2) {
            homeX = x;
        }
        if (Math.abs(y - homeY) < 2) {
            homeY = y;
        }
    }

    public final void paint(Graphics g) {
        g.drawImage(ResourceBank.instance.cardImage, homeX, homeY, 0);
        if (value < 0 || value >= 52) {
            return;
        }
        int suit = value % 4;
        int color = suit >= 2 ? 0xCC0000 : 0;
        TextRenderer.drawText(g, RANKS[value / 4], homeX + 3, homeY + 2, color, Graphics.TOP | Graphics.LEFT);
        TextRenderer.drawText(g, SUITS[suit], homeX + 3, homeY + 14, color, Graphics.TOP | Graphics.LEFT);
    }
}
