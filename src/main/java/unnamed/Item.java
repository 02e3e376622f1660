package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An inventory entry or farm object: type 0..7 as in GameDataCache.sortItems, the MenuEntry id
 * and name, and its stack size.
 */
public class Item extends MenuEntry {
    public byte type;
    public int quantity;
    /** Extra value: the shell cost of an exchange offer (-80). */
    public int kind;
    public int width;
    public int height;
    public boolean selected;
    public boolean active;
    public boolean flagged;
    public int animFrame;
    public int timer;

    public Item() {
    }

    public void setFocused(boolean focused) {
        selected = focused;
    }

    /** Draws the catalog icon centred on x, y. */
    public void paint(Graphics g, int x, int y) {
        InfoPopup info = GameDataCache.getInstance().findItemInfo(id, type);
        if (info != null) {
            info.paint(g, x, y);
        }
    }

    /** Draws the catalog details of this item below x, y. */
    public void paintDetail(Graphics g, int x, int y) {
        InfoPopup info = GameDataCache.getInstance().findItemInfo(id, type);
        if (info != null) {
            if (info.lines == null) {
                info.buildLines();
            }
            info.drawBox(g, x, y);
        }
    }
}
