/*
 * Singleton shop screen that pages catalog lists by tab. show remembers the screen it covers and
 * sets the soft keys, and close clears the purchase state and returns there. handleKeys maps
 * digits to tabs, then uses 4/6 and 2/8 to move between tabs and rows, or to change the quantity
 * once confirmed. paint draws the parent, the tab strip and a scrolled window of rows.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The shop: one list of catalog items per tab, opened by FarmScreen.showItemChooser. The first
 * "Chọn" on an item only sets confirmed, which shows the quantity (keys 4/6 and 2/8 change it);
 * the second one opens the currency menu of FarmScreen.buyItem.
 */
public final class ShopPanel extends BaseScreen implements Command2 {

    private static ShopPanel instance;
    public int tabIndex;
    /**
     * One Vector of InfoPopup rows per tab. While it is null, no rows are painted and the up and
     * down keys have nothing to move over.
     */
    public Vector[] tabs;
    public int tabCount;
    public String[] tabLabels;
    /**
     * Read only in show, so a new button appears on the next show.
     */
    public Button confirmButton;
    public boolean confirmed;
    public int itemIndex;
    /**
     * Reset to 1 by reset, close and selectTab. The quantity keys never take it below 0.
     */
    public int buyQuantity = 1;
    private final Button closeButton = new Button("Đóng", this);

    public static ShopPanel getInstance() {
        if (instance == null) {
            instance = new ShopPanel();
        }
        return instance;
    }

    public final void reset() {
        tabIndex = 0;
        itemIndex = 0;
        buyQuantity = 1;
        confirmed = false;
    }

    public final void show() {
        // Only the first show records the parent. A repeated show while on top would otherwise
        // make the shop its own parent.
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
            GameCanvas.clearDigitKeys(); // digits typed elsewhere would switch tabs (as ItemGridPanel.show)
        }
        rightButton = confirmButton;
        leftButton = closeButton;
        centerButton = null;
        super.show();
    }

    /** The "Đóng" soft key. */
    public final void execute() {
        close();
    }

    public final void close() {
        confirmed = false;
        buyQuantity = 1;
        if (parentScreen != null) {
            parentScreen.show();
        }
    }

    /** Wraps one step past either end, like ItemGridPanel.selectTab. */
    public final void selectTab(int tab) {
        // With tabCount 5, tab 5 becomes 0 and -1 becomes 4. Only one step past either end is
        // corrected.
        if (tab >= tabCount) {
            tab = 0;
        }
        if (tab < 0) {
            tab = tabCount - 1;
        }
        tabIndex = tab;
        itemIndex = 0;
        buyQuantity = 1;
        confirmed = false;
    }

    /** Keeps the selection inside the current tab after its list changed. */
    public final void refresh() {
        if (tabs == null) {
            return;
        }
        // If the tab's list shrank, for example row 4 of a 3-row list, the selection returns to
        // row 0 so a row stays highlighted.
        if (itemIndex >= tabs[tabIndex].size()) {
            itemIndex = 0;
        }
        confirmed = false;
    }

    public final void onEnter() {
        if (parentScreen != null) {
            parentScreen.onEnter();
        }
    }

    public final void handleKeys() {
        // Digit key i+1 selects tab i, so key 3 selects tab 2. Tabs whose key would fall outside
        // digitPressed get no digit key.
        for (int i = 0; i < tabCount && i + 1 < GameCanvas.digitPressed.length; i++) {
            if (GameCanvas.digitPressed[i + 1]) {
                GameCanvas.digitPressed[i + 1] = false;
                selectTab(i);
            }
        }
        int size = tabs == null ? 0 : tabs[tabIndex].size();
        // When confirmed, the keys step the quantity by 1 or 10. For example, 3 followed by key 2
        // gives max(0, -7) = 0.
        if (confirmed) {
            if (GameCanvas.justPressed[4]) {
                GameCanvas.justPressed[4] = false;
                if (buyQuantity > 0) {
                    buyQuantity--;
                }
            } else if (GameCanvas.justPressed[6]) {
                GameCanvas.justPressed[6] = false;
                buyQuantity++;
            } else if (GameCanvas.justPressed[2]) {
                GameCanvas.justPressed[2] = false;
                buyQuantity = Math.max(0, buyQuantity - 10);
            } else if (GameCanvas.justPressed[8]) {
                GameCanvas.justPressed[8] = false;
                buyQuantity += 10;
            }
        } else if (GameCanvas.justPressed[4]) {
            GameCanvas.justPressed[4] = false;
            selectTab(tabIndex - 1);
        } else if (GameCanvas.justPressed[6]) {
            GameCanvas.justPressed[6] = false;
            selectTab(tabIndex + 1);
        } else if (GameCanvas.justPressed[2]) {
            GameCanvas.justPressed[2] = false;
            if (itemIndex > 0) {
                itemIndex--;
            }
        } else if (GameCanvas.justPressed[8]) {
            GameCanvas.justPressed[8] = false;
            if (itemIndex < size - 1) {
                itemIndex++;
            }
        }
        super.handleKeys();
    }

    public final void paint(Graphics g) {
        paintParent(g);
        int x = 5;
        int y = 5;
        int w = GameCanvas.screenWidth - 10;
        int h = GameCanvas.screenHeight - 40;
        UiTheme.drawPanel(g, x, y, w, h);
        TextRenderer.drawText(g, "Cửa hàng", GameCanvas.screenWidth / 2, y + 4, UiTheme.textColors[0], Graphics.HCENTER | Graphics.TOP);
        // The guard avoids dividing by zero when there are no tabs.
        int tabWidth = tabCount > 0 ? (w - 10) / tabCount : w;
        for (int i = 0; i < tabCount; i++) {
            if (i == tabIndex) {
                g.setColor(0xFFFF77);
                g.fillRect(x + 5 + i * tabWidth, y + 22, tabWidth - 2, 16);
            }
            TextRenderer.drawText(g, tabLabels[i], x + 5 + i * tabWidth + tabWidth / 2, y + 23, UiTheme.textColors[1], Graphics.HCENTER | Graphics.TOP);
        }
        if (tabs == null) {
            super.paint(g);
            return;
        }
        Vector items = tabs[tabIndex];
        int rowH = 24;
        int top = y + 44;
        // visible counts the rows that fit, at least 1. The window scrolls so the selected row is
        // the last one shown; visible 5 and itemIndex 7 give first 3.
        int visible = Math.max(1, (h - 70) / rowH);
        int first = itemIndex >= visible ? itemIndex - visible + 1 : 0;
        for (int i = first; i < items.size() && i < first + visible; i++) {
            InfoPopup item = (InfoPopup) items.elementAt(i);
            int rowY = top + (i - first) * rowH;
            if (i == itemIndex) {
                g.setColor(0x22FF77);
                g.fillRect(x + 5, rowY, w - 10, rowH - 2);
            }
            item.paint(g, x + 18, rowY + rowH / 2);
            StringBuffer text = new StringBuffer().append(item.name);
            // A price is shown only when positive, so an item priced in one currency shows just
            // that one.
            if (item.getValue(0) > 0) {
                text.append("  ").append(item.getValue(0)).append(" Gold");
            }
            if (item.getValue(1) > 0) {
                text.append("  ").append(item.getValue(1)).append(" Xu");
            }
            TextRenderer.drawText(g, text.toString(), x + 34, rowY + 4, UiTheme.textColors[1], Graphics.TOP | Graphics.LEFT);
        }
        if (confirmed) {
            TextRenderer.drawText(g, new StringBuffer().append("Số lượng: < ").append(buyQuantity).append(" >").toString(),
                    GameCanvas.screenWidth / 2, y + h - 20, UiTheme.textColors[0], Graphics.HCENTER | Graphics.TOP);
        }
        super.paint(g);
    }
}
