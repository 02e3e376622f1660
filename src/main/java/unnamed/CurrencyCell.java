package unnamed;

import javax.microedition.lcdui.Graphics;

/// <summary>
/// Cell that shows an amount and the name of its currency
/// (Gold, Xu or Gcoin).
/// </summary>
public final class CurrencyCell extends Item {

    // Numeric amount displayed as the primary value
    private String amountText = "";

    /**
     * Types other than 1, 2 and 3 leave name as Item set it.
     */
    public CurrencyCell(int value, int currencyType) {
        // Build the label based on currency type
        if (currencyType == 1) {
            name = "Gold";
        } else if (currencyType == 2) {
            name = "Xu";
        } else if (currencyType == 3) {
            name = "Gcoin";
        }
        // Appending "" does not change the text, so 1500 becomes "1500".
        amountText = new StringBuffer().append(value).append("").toString();
    }

    /**
     * Draws the amount above and the currency name below.
     */
    public final void paint(Graphics g, int x, int y) {
        // 16777215 is 0xFFFFFF (white). The amount is drawn 6 pixels above y and the name 6 pixels
        // below.
        TextRenderer.drawText(g, amountText, x, y - 6, 16777215, 3);
        TextRenderer.drawText(g, name, x, y + 6, 16777215, 3);
    }
}
