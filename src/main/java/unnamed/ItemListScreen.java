/*
 * Scrolling list screen opened over the farm screen. setItems hands it the row objects, and
 * updateScroll sizes the progress bar and the shared scroller for 40-pixel rows. paint draws only
 * the rows in the visible range and highlights the selected one. Wide screens (over 160 pixels)
 * get an inset themed panel with RoomListItem rows; narrower ones draw MenuEntry rows edge to
 * edge. Picking the already selected row runs the center button's action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    private String title;

    private static ItemListScreen instance;
    private int visibleIndex;
    /**
     * This starts null, so setItems must run before show or paint, both of which read
     * items.size().
     */
    private Vector items = null;
    public static byte state = 0;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    public ItemListScreen() {
        leftButton = new Button("Menu", new MainMenuAction(this));
        centerButton = new Button("Ch\u1ecdn", new JoinRoomAction(this));
        rightButton = new Button("Tho\u00e1t", new RoomCloseAction(this));
    }

    public final void onClose() {
        RandomUtil.clearVector(items);
    }

    public final void setItems(Vector items) {
        // The previous vector is cleared before the reference is replaced, and the scroll geometry
        // is recomputed for the new row count.
        RandomUtil.clearVector(this.items);
        this.items = items;
        updateScroll();
    }

    public final void selectItem(int index) {
        // A tap on a different row only moves the selection; a second tap on the selected row runs
        // the center button's action as if it were pressed.
        if (index != selectedIndex) {
            super.selectItem(index);
            return;
        }
        centerButton.action.execute();
    }

    public final void show() {
        updateScroll();
        super.show();
    }

    public final void show(String title) {
        this.title = title;
        this.selectedIndex = 0;
        // The farm screen becomes both the current screen and the backdrop painted under this
        // list.
        this.parentScreen = main.GameCanvas.currentScreen = FarmScreen.getInstance();
        // On wide screens the themed panel is 40 pixels narrower and shorter than the screen;
        // otherwise it fills the screen.
        if (main.GameCanvas.screenWidth > 160) {
            UiTheme.getInstance().setup(this.title, "", main.GameCanvas.screenWidth - 40, main.GameCanvas.screenHeight - 40, 1);
        } else {
            UiTheme.getInstance().setup(this.title, "", main.GameCanvas.screenWidth, main.GameCanvas.screenHeight, 1);
        }
        super.show();
    }

    public final void leave() {
        main.GameCanvas.showLoading("Xin ch\u1edd");
        FarmController.getInstance().requestList(0);
        RandomUtil.clearVector(this.items);
    }

    private void updateScroll() {
        // Content height is 40 pixels per row; for 5 rows that is 200 pixels, against a track of
        // screenHeight - 74.
        ProgressBar.getInstance().setup(main.GameCanvas.screenHeight - 74, this.items.size() * 40, ScrollCursor.scrollY);
        main.GameCanvas.scroller.setup(20, rowHeight + 25, main.GameCanvas.screenWidth - 40, 40,
                main.GameCanvas.screenWidth - 40, this.items.size() * 40, main.GameCanvas.screenWidth - 40,
                main.GameCanvas.screenHeight - rowHeight * 3 - 20, this.items.size());
    }

    public final void onEnter() {
        ProgressBar.getInstance().update(ScrollCursor.scrollY, ScrollCursor.targetY);
    }

    public final void paint(Graphics g) {
        g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
        parentScreen.paint(g);
        UiTheme.getInstance().paint(g);
        if (main.GameCanvas.screenWidth > 160) {
            g.translate(0, rowHeight + 25);
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            ProgressBar.getInstance().paint(g, main.GameCanvas.screenWidth - 30, 0);
            // range.x and range.y bound the rows to draw, with the first included and the last
            // excluded.
            ScreenPosition range = main.GameCanvas.createScrollThumb(ScrollCursor.scrollY, 40, this.items.size(), 1,
                    main.GameCanvas.screenHeight - 40);
            // Rows sit at 40 * index in content space, and the translate by -scrollY below shifts
            // them up. With scrollY 120, the row at index 3 (rowY 120) lands at the top.
            int rowY = 0 + 40 * range.x;
            g.setClip(0, 0, main.GameCanvas.screenWidth - 20,
                    main.GameCanvas.screenHeight - 50 - rowHeight + (main.GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ScrollCursor.scrollY);

            for (this.visibleIndex = range.x; this.visibleIndex < range.y; ++this.visibleIndex) {
                if (this.visibleIndex == this.selectedIndex) {
                    // The highlight is 36 pixels high, leaving a 4-pixel gap before the next
                    // 40-pixel row.
                    UiTheme.drawHighlight(g, 25, rowY, main.GameCanvas.screenWidth - 50, 36);
                }

                ((RoomListItem) this.items.elementAt(this.visibleIndex)).paint(g, 28, rowY, main.GameCanvas.screenWidth - 40, 36);
                rowY += 40;
            }
        } else {
            // In the narrow layout there is no inset, the scrollbar sits 5 pixels from the right
            // edge and rows are drawn from x = 5.
            g.translate(0, rowHeight);
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            ProgressBar.getInstance().paint(g, main.GameCanvas.screenWidth - 5, 0);
            ScreenPosition range = main.GameCanvas.createScrollThumb(ScrollCursor.scrollY, 40, this.items.size(), 1,
                    main.GameCanvas.screenHeight - 40);
            int rowY = 0 + 40 * range.x;
            g.setClip(0, 0, main.GameCanvas.screenWidth - 5,
                    main.GameCanvas.screenHeight - 20 - rowHeight + (main.GameCanvas.screenWidth < 150 ? 10 : 0));
            g.translate(0, -ScrollCursor.scrollY);

            for (this.visibleIndex = range.x; this.visibleIndex < range.y; ++this.visibleIndex) {
                if (this.visibleIndex == this.selectedIndex) {
                    UiTheme.drawHighlight(g, 5, rowY, main.GameCanvas.screenWidth, 36);
                }

                ((MenuEntry) this.items.elementAt(this.visibleIndex)).paint(g, 5, rowY, main.GameCanvas.screenWidth, 36);
                rowY += 40;
            }
        }

        super.paint(g);
    }

    public final void handleKeys() {
        super.handleKeys();
    }

    /**
     * Lets other classes of the package read the current rows.
     */
    static Vector getItems(ItemListScreen screen) {
        return screen.items;
    }
}
