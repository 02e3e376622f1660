/*
 * Shows the inventory panel titled "Kho" as a singleton screen drawn over the farm screen, with a
 * numbered tab column on the left and a scrolling grid of entries from the current tab's Vector.
 * setTabs must load tabs before the panel is painted or handles keys. updateLayout then sizes the
 * grid and the shared GameCanvas.scroller, and it runs again on every tab change. handleKeys turns
 * taps, digit keys and arrow keys into selectedIndex and currentTab changes and picks the soft
 * keys for the selected entry, while the static busy and animating flags lock tab switching and
 * change how arrows and highlights behave.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class ItemGridPanel extends BaseScreen {
    public int currentTab = 0;
    private int tabCount;
    /** Số dòng tối thiểu hiển thị */
    private int minRows = 4;

    public Vector[] tabs;
    public Vector highlightedIds = new Vector();

    public Button shopButton;
    public Button chooseButton;
    public Button emptyButton;
    public Button selectButton;
    private Button giftButton;
    private Button avatarButton;
    private final Button potButton;
    private final Button changePointsButton;
    private final Button exchangeButton;
    private static ItemGridPanel instance;
    public int selectedIndex = 0;
    public boolean loaded = false;
    private boolean active;
    private int cellSize = 32;
    private int slideOffset;

    /**
     * Số cột chia theo kích thước màn hình:
     * 4 cột cho màn hình lớn, 3 cột cho màn hình nhỏ (<= 160px)
     */
    private int columns = 4;
    private int rows;
    private int modeNormal;
    private int modeSelect;
    public static boolean visible = false;
    private String[] tabLabels;
    private int highlightId;
    /**
     * lastSelected and lastTab hold the state the soft keys were last chosen for, so handleKeys
     * only picks buttons again after a change.
     */
    private int lastSelected;
    private int lastTab;
    /**
     * While either animating or busy is set, selectTab does nothing and the left and right arrows
     * wrap inside the current tab.
     */
    static boolean animating = false;
    static boolean busy = false;

    public static ItemGridPanel getInstance() {
        if (instance == null)
            instance = new ItemGridPanel();
        return instance;
    }

    public final void show() {
        animating = false;
        // Clears held digit flags so a digit still set when the panel opens does not switch tabs
        // on the first handleKeys.
        for (int i = 0; i < GameCanvas.digitPressed.length; i++) {
            if (GameCanvas.digitPressed[i]) {
                GameCanvas.digitPressed[i] = false;
            }
        }
        // Whatever screen opened the panel, it is drawn over and returns to the farm screen.
        if (!(parentScreen instanceof FarmScreen)) {
            parentScreen = FarmScreen.getInstance();
        }
        // Bắt đầu trượt vào từ dưới màn hình
        slideOffset = GameCanvas.screenHeight + 50;
        super.show();
    }

    /**
     * Both branches disable the scroller and return to the parent. Opened to change the avatar,
     * it goes back to the player info.
     */
    public final void onClose() {
        if (PlayerInfoScreen.getInstance().changingAvatar) {
            GameCanvas.scroller.active = false;
            parentScreen.show();
            PlayerInfoScreen.getInstance().show(LongVuongMidlet.m_myPlayerInfo);
        } else {
            GameCanvas.scroller.active = false;
            parentScreen.show();
        }
        System.gc();
    }

    public ItemGridPanel() {
        highlightId = -1;
        lastSelected = 0;
        lastTab = 0;
        modeNormal = 1;
        modeSelect = 2;

        // Màn hình nhỏ dùng 3 cột
        if (GameCanvas.screenWidth <= 160) {
            columns = 3;
        }

        // With 4 columns the panel is 32 * 5 + 2 * 7 + 30 = 204 wide, with 3 it is 170; the height
        // is 32 * 4 + 2 * 5 + 60 = 198. Both are centred on screen.
        panelWidth = cellSize * (columns + 1) + 2 * (columns + 3) + 30;
        panelHeight = cellSize * minRows + 2 * (minRows + 1) + 60;
        panelX = GameCanvas.halfWidth - panelWidth / 2;
        panelY = (GameCanvas.screenHeight - panelHeight) / 2;

        chooseButton = new Button("Ch\u1ecdn", new ChooseAction(this));
        shopButton = new Button("C\u1eeda h\u00e0ng", new ShopAction(this));
        potButton = new Button("\u0110\u1ed5i Ch\u1eadu", new ChallengeAction(this));
        changePointsButton = new Button("\u0110\u1ed5i \u0110i\u1ec3m", new InviteAction(this));
        exchangeButton = new Button("\u0110\u1ed5i \u0110i\u1ec3m", new ScreenRefreshAction(this));
        selectButton = new Button("Ch\u1ecdn", new ToggleSelectionAction(this));
        giftButton = new Button("B\u00f3c qu\u00e0", new UseLuckyBoxAction(this));
        avatarButton = new Button("\u0110\u1ed5i Avatar", new ChangeAvatarAction(this));
    }

    public final void selectDefaultButtons() {
        active = false;
        rightButton = chooseButton;
        leftButton = shopButton;
    }

    public final MenuEntry getSelectedItem() {
        // Returns null for an empty grid cell, whose index lies past the tab's entries.
        if (selectedIndex < tabs[currentTab].size()) {
            return (MenuEntry) tabs[currentTab].elementAt(selectedIndex);
        }
        return null;
    }

    /**
     * Opened for an avatar, tabs must hold at least six entries. Tab 6 is requested, and selectTab wraps
     * only an index equal to tabCount.
     */
    public final void setTabs(Vector[] tabs, Button button) {
        // The center soft key is cleared; handleKeys may set it again after a selection or tab
        // change.
        emptyButton = null;
        centerButton = emptyButton;
        this.tabs = null;
        this.tabs = tabs;
        tabCount = this.tabs.length;
        tabLabels = new String[tabCount];

        if (PlayerInfoScreen.getInstance().changingAvatar)
            selectTab(6);
        else
            selectTab(0);

        // Labels run from "1" to tabCount, matching the digit keys that select each tab in
        // handleKeys.
        for (int i = 0; i < tabCount; i++) {
            tabLabels[i] = "" + (i + 1);
        }
        loaded = false;
        // Runs even when selectTab returned early because busy or animating was set, so rows and
        // the scroller are always rebuilt for the new tabs.
        updateLayout();
    }

    private void updateLayout() {
        selectedIndex = 0;
        // rows is the entry count divided by columns, rounded up and at least minRows: with 4
        // columns, 10 entries give 3 rows, raised to 4, and 18 entries give 5.
        rows = tabs[currentTab].size() / columns;
        if (tabs[currentTab].size() % columns != 0)
            rows = tabs[currentTab].size() / columns + 1;
        if (rows < minRows)
            rows = minRows;

        // The scroller's sizes come from rows, so this must rerun whenever the tab or its contents
        // change; it also puts the selection back on cell 0.
        GameCanvas.scroller.setup(panelX + 5, panelY + 22, cellSize, cellSize, cellSize * columns, cellSize * rows + 10,
                cellSize * columns, minRows * cellSize, 1);
    }

    public final void onEnter() {
        // The parent screen's onEnter still runs on each call, before the panel's own step.
        parentScreen.onEnter();
        if (slideOffset != 0)
            slideOffset += (-slideOffset) >> 1;
        // For negative values the step stalls at -1, because 1 >> 1 is 0, so -1 is snapped to 0.
        if (slideOffset == -1)
            slideOffset = 0;
    }

    public final void handleKeys() {
        boolean keyProcessed = true;
        if (GameCanvas.pointerReleased) {
            // Comes here if pointer pressed outside panel
            if (!GameCanvas.isTouchInRect(panelX, panelY, panelWidth, panelHeight)) {
                // A release outside the panel raises key 13 for super.handleKeys to act on.
                GameCanvas.justPressed[13] = true;
            }
            // Comes here if pointer pressed inside panel
            else {
                // Check to see if pressing title
                if (GameCanvas.isTouchInRect(panelX + 55, panelY + 5, 70, 22)) {
                    // Tapping the title rebuilds the layout, which also moves the selection back
                    // to cell 0.
                    updateLayout();
                } else {
                    // Check to see if selecting tab
                    int tabY = 15;
                    for (int i = 0; i < tabCount; i++) {
                        // Tab hit boxes are 60 by 20, stacked every 20 pixels from y 15 like the
                        // painted tabs; a hit switches tab and skips the rest of this call.
                        if (GameCanvas.isTouchInRect(panelX + 5, panelY + tabY, 60, 20)) {
                            selectTab(i);
                            super.handleKeys();
                            return;
                        }
                        tabY += 20;
                    }
                    // Check to see if pressing Select button
                    if (GameCanvas.isTouchInRect(softKeys[1].x, softKeys[1].y, 60, 22)) {
                        // Emulate pressing Center button
                        GameCanvas.justPressed[5] = true;
                        super.handleKeys();
                        return;
                    }
                    // Check to see if selecting slot
                    for (int i = 0; i < rows * columns; i++) {
                        // cellX and cellY turn from column and row into the cell's x and y,
                        // where paint draws them. Example: with 4 columns, cell 5 is at x
                        // panelX + 60 + 34 and y panelY + 30 + 34, both minus scroll.
                        int cellX = i;
                        cellX %= columns;
                        int cellY = i / columns;
                        cellX = panelX + 60 + (cellSize + 2) * cellX - ScrollCursor.scrollX;
                        cellY = (panelY + 30) + (cellSize + 2) * cellY - ScrollCursor.scrollY;

                        if (GameCanvas.screenWidth > 240) {
                            if (GameCanvas.isTouchInRect(cellX, cellY, cellSize, cellSize)) {
                                if (selectedIndex == i) {
                                    GameCanvas.justPressed[5] = true;
                                } else {
                                    selectedIndex = i;
                                }
                                GameCanvas.scroller.select(selectedIndex);
                                super.handleKeys();
                                return;
                            } else
                                continue;
                        }

                        // A first tap on a cell selects it, and a tap on the cell already selected
                        // raises key 5. Empty cells up to rows * columns can be selected too.
                        if (GameCanvas.isTouchInRect(cellX, cellY, cellSize, cellSize)) {
                            if (selectedIndex == i) {
                                GameCanvas.justPressed[5] = true;
                            } else {
                                selectedIndex = i;
                            }
                            GameCanvas.scroller.select(selectedIndex);
                            super.handleKeys();
                            return;
                        }
                    }
                }
            }
        }

        // Select tab
        for (int i = 0; i < tabCount; i++) {
            // Digit key i + 1 picks tab i. keyProcessed goes false, so the arrows and the soft-key
            // update are skipped this call and the new tab's buttons are chosen on the next one.
            if (GameCanvas.digitPressed[1 + i]) {
                selectTab(i);
                GameCanvas.digitPressed[1 + i] = false;
                keyProcessed = false;
                break;
            }
        }

        if (keyProcessed) {
            if (GameCanvas.justPressed[2]) {
                // Up from the top row wraps to the same column of the last row: with 4 columns and
                // 4 rows, index 1 becomes 13.
                if (selectedIndex / columns > 0) {
                    selectedIndex -= columns;
                } else if (selectedIndex / columns == 0) {
                    selectedIndex += (rows - 1) * columns;
                }
                // Screens 160 pixels tall or less scroll to a cell offset from the selection, -2
                // here and for left, +7 for right and down.
                if (GameCanvas.screenHeight > 160)
                    GameCanvas.scroller.select(selectedIndex);
                else
                    GameCanvas.scroller.select(selectedIndex - 2);
                GameCanvas.justPressed[2] = false;
            } else if (GameCanvas.justPressed[4]) {
                selectedIndex--;
                // While tabs are locked, left wraps from the first entry to the last entry of the
                // tab.
                if (busy || animating) {
                    if (selectedIndex < 0)
                        selectedIndex =  tabs[currentTab].size() -1;
                    if (GameCanvas.screenHeight > 160)
                        GameCanvas.scroller.select(selectedIndex);
                    else
                        GameCanvas.scroller.select(selectedIndex - 2);
                } else {
                    // Otherwise, leaving the first column switches to the previous tab. With 4
                    // columns, 4 - 1 = 3 gives 3 % 4 == 3, and 0 - 1 is caught by < 0 because -1 %
                    // 4 is -1 in Java; selectTab then resets the selection to 0.
                    if (selectedIndex % columns == columns - 1 || selectedIndex < 0)
                        selectTab(currentTab - 1);
                }
                GameCanvas.justPressed[4] = false;
            } else if (GameCanvas.justPressed[6]) {
                selectedIndex++;
                if (busy || animating) {
                    // With tabs locked, right wraps past the last entry back to 0.
                    if (selectedIndex >=  tabs[currentTab].size())
                        selectedIndex = 0;
                    if (GameCanvas.screenHeight > 160)
                        GameCanvas.scroller.select(selectedIndex);
                    else
                        GameCanvas.scroller.select(selectedIndex + 7);
                } else {
                    // Otherwise stepping past the last column, as from 3 to 4 with 4 columns,
                    // moves to the next tab.
                    if (selectedIndex % columns == 0 || selectedIndex > columns * rows)
                        selectTab(currentTab + 1);
                }
                GameCanvas.justPressed[6] = false;
            } else if (GameCanvas.justPressed[8]) {
                // Down from the last row wraps to the top row of the same column: with 4 columns
                // and 4 rows, 13 becomes 1.
                if (selectedIndex / columns + 1 < rows) {
                    selectedIndex += columns;
                } else {
                    selectedIndex %= columns;
                }
                if (GameCanvas.screenHeight > 160)
                    GameCanvas.scroller.select(selectedIndex);
                else
                    GameCanvas.scroller.select(selectedIndex + 7);

                GameCanvas.justPressed[8] = false;
            }
            // Soft keys are chosen only after a change. lastSelected and lastTab update even while
            // animating, so a change made then never swaps the buttons afterwards.
            if (lastSelected != selectedIndex || currentTab != lastTab) {
                if (!animating) {
                    // Tab 6 puts avatarButton in the center. On tab 2 the selected entry's id
                    // picks the buttons: 67 gives the gift button, 59 to 64 the changePoints and
                    // pot buttons, and 40 the exchange button with the left key kept as it was.
                    // Anything else, including an empty cell, falls back to shop and the empty
                    // center key.
                    if (currentTab == 6) {
                        centerButton = avatarButton;
                        leftButton = shopButton;
                    }
                    else if (currentTab == 2) {
                        if (getSelectedItem() != null && getSelectedItem().id == 67) {
                            leftButton = shopButton;
                            centerButton = giftButton;
                        }
                        else if (getSelectedItem() != null
                                && (getSelectedItem().id >= 59 && getSelectedItem().id <= 64)) {
                            leftButton = changePointsButton;
                            centerButton = potButton;
                        } else if (getSelectedItem() != null && getSelectedItem().id == 40) {
                            centerButton = exchangeButton;
                        } else {
                            leftButton = shopButton;
                            centerButton = emptyButton;
                        }
                    }
                    else {
                        leftButton = shopButton;
                        centerButton = emptyButton;
                    }
                }
                lastSelected = selectedIndex;
                lastTab = currentTab;
            }
        }

        super.handleKeys();
    }

    public final void selectTab(int tabId) {
        // Ignored while busy or animating, so currentTab stays as it was.
        if (busy || animating) {
            return;
        }
        currentTab = tabId;
        // Wraps only one step past either end: with 7 tabs, 7 becomes 0 and -1 becomes 6.
        if (currentTab == tabCount)
            currentTab = 0;
        if (currentTab < 0)
            currentTab = tabCount - 1;
        updateLayout();
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        g.translate(panelX, panelY);

        // Draw main panel
        UiTheme.drawPanel(g, 0, 0, panelWidth, panelHeight - 20);

        // Draw tabs
        int tabY = 15;
        for (int i = 0; i < tabCount; i++) {
            if (i == currentTab) {
                UiTheme.drawButton(g, 5, tabY, 50, 20, UiTheme.buttonFillColors[3], UiTheme.buttonBorderColors[0], 2);
                ResourceBank.instance.drawNinthSprite(g, i, 30, tabY + 2, 0);
            } else {
                UiTheme.drawButton(g, 25, tabY, 30, 20, UiTheme.buttonFillColors[1], UiTheme.buttonBorderColors[1], 2);
                ResourceBank.instance.drawNinthSprite(g, i, 35, tabY + 2, 0);
            }
            TextRenderer.drawText(g, tabLabels[i], 17, tabY + 2, 0xFFFF00, 0, 0);
            tabY += 20;
        }
        UiTheme.drawButton(g, 55, 5, 70, 15, UiTheme.buttonFillColors[3], UiTheme.buttonBorderColors[1], 0);
        TextRenderer.drawText(g, "Kho", 90, 6, UiTheme.titleTextColors[0], Graphics.HCENTER | Graphics.LEFT);
        UiTheme.drawPanel(g, 55, 20, 145, 155);
        // Draw item box
        if (tabs[currentTab] != null) {
            int selectedX = 0;
            int selectedY = 0;
            // Cells are clipped to a 140-pixel band and shifted up by ScrollCursor.scrollY, so
            // only rows inside that band show as the grid scrolls.
            g.setClip(0, 25, panelWidth, 140);
            g.translate(0, -ScrollCursor.scrollY);
            int totalCells = rows * columns;
            for (int i = 0; i < totalCells; i++) {
                int slotX = i;
                slotX %= columns;
                int slotY = i / columns;
                // Cell positions use the same 34-pixel pitch from (60, 30) as the touch test in
                // handleKeys.
                slotX = 60 + cellSize * slotX + slotX * 2;
                slotY = 30 + cellSize * slotY + slotY * 2;
                UiTheme.drawCell(g, slotX, slotY, cellSize);

                    // While animating, cells on tab 7 whose id is in highlightedIds are tinted
                    // yellow; otherwise only the tab 2 entry matching highlightId is.
                    if (animating) {
                        if (currentTab == 7 && i < tabs[currentTab].size()
                                && tabs[currentTab].elementAt(i) != null) {
                            int highlightItemId = ((MenuEntry) tabs[currentTab].elementAt(i)).id;
                            for (int j = 0; j < highlightedIds.size(); j++) {
                                if (highlightItemId == ((Integer) highlightedIds.elementAt(j)).intValue()) {
                                    g.setColor(0xFFFF77);
                                    g.fillRect(slotX + 1, slotY + 1, cellSize - 2, cellSize - 2);
                                }
                            }
                        }
                    } else if (currentTab == 2 && i < tabs[currentTab].size()
                            && tabs[currentTab].elementAt(i) != null) {
                        int highlightItemId = ((MenuEntry) tabs[currentTab].elementAt(i)).id;
                        if (highlightItemId == highlightId) {
                            g.setColor(0xFFFF77);
                            g.fillRect(slotX + 1, slotY + 1, cellSize - 2, cellSize - 2);
                        }
                    }

                // The green selection fill is drawn after the tint so it covers it, and entries
                // are painted after both so they stay visible.
                if (i == selectedIndex) {
                    g.setColor(0x22FF77);
                    g.fillRect(slotX + 1, slotY + 1, cellSize - 2, cellSize - 2);
                    selectedX = slotX;
                    selectedY = slotY;
                }

                if (i < tabs[currentTab].size()) {
                    Item item = (Item) tabs[currentTab].elementAt(i);
                    item.paint(g, slotX + cellSize / 2, slotY + cellSize / 2);
                }

            }
            
            // Undoes both translations back to screen coordinates and lifts the clip, so the
            // selected entry's detail can draw outside the grid, just below its cell.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            
            if (selectedIndex < tabs[currentTab].size()) {
                Item item = (Item) tabs[currentTab].elementAt(selectedIndex);
                item.paintDetail(g, panelX + selectedX, panelY + selectedY + cellSize - ScrollCursor.scrollY);
            }
        }
        super.paint(g);
    }
}
