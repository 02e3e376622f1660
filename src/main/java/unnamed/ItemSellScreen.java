/*
 * Sell dialog drawn over the item grid, showing a quantity input field and the chosen item's name
 * inside a centered panel. Its soft keys are Close, Sell and the field's own button. The
 * constructor computes the panel and field geometry once from the screen size, and each frame
 * onEnter slides the field into its column. Pointer and key input go to the field before the base
 * screen handles them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemSellScreen extends BaseScreen {
    private static ItemSellScreen instance;
    private InputField listPanel;
    private String[] labels = {
            "S\u1ed1 l\u01b0\u1ee3ng", "V\u1eadt ph\u1ea9m"
    };
    public String itemName;
    public int itemId = -1, x = -1, y = -1;
    private int inputWidth;
    private int inputX;
    private Button closeButton;
    private Button sellButton;

    public static ItemSellScreen getInstance() {
        if (instance == null) {
            instance = new ItemSellScreen();
        }
        return instance;
    }

    public final void show() {
        // Soft keys are set again on each show because onClose sets all three to null.
        rightButton = listPanel.inputButton;
        listPanel.focused = true;
        leftButton = closeButton;
        centerButton = sellButton;
        super.show();
    }

    public ItemSellScreen() {
        // Wide screens get a three-quarter-width panel centered both ways; narrow ones use the
        // full width, 10 pixels from the top.
        if (main.GameCanvas.screenWidth > 160) {
            panelWidth = main.GameCanvas.threeQuartersWidth;
            panelX = (main.GameCanvas.screenWidth - panelWidth) / 2;
            // This leaves room for four rows plus margins: with rowHeight 20 it is 4 * 22 + 40 =
            // 128 pixels.
            panelHeight = 4 * (rowHeight + 2) + 10 + 30;
            panelY = (main.GameCanvas.screenHeight - panelHeight) / 2;
        } else {
            panelWidth = main.GameCanvas.screenWidth;
            panelX = 0;
            panelHeight = 4 * (rowHeight + 2) + 10 + 30;
            panelY = 10;
        }
        // The field starts 70 pixels into the panel, leaving room for the label, and ends 10
        // pixels before the panel's right edge.
        inputWidth = panelWidth - 80;
        inputX = panelX + 70;
        int inputY = panelY + 15 + (rowHeight + 2) / 2;
        listPanel = new InputField();
        // Only y is set here; onEnter moves x toward inputX.
        listPanel.y = inputY;
        listPanel.width = inputWidth;
        listPanel.height = rowHeight + 2;
        listPanel.setMode(1);
        listPanel.focused = true;
        sellButton = new Button("B\u00e1n v\u1eadt ph\u1ea9m", new SellAction(this));
        closeButton = new Button("\u0110\u00f3ng", new CloseSellAction(this));
    }

    public final void onClose() {
        centerButton = null;
        rightButton = null;
        leftButton = null;
        ScrollCursor scroller;
        (scroller = main.GameCanvas.scroller).active = false;
        ItemGridPanel.getInstance().onClose();
    }

    public final void onEnter() {
        InputField listPanel;
        // slide the input field halfway toward its target column each frame
        if ((listPanel = this.listPanel).x != inputX) {
            // Each step covers half the remaining distance, rounded up. From 0 toward 100, x goes
            // 50, 75, 88, 94, 97, 99, 100; without the +1 it would stop at 99.
            listPanel.x += inputX - listPanel.x + 1 >> 1;
        }
        listPanel.update();
    }

    public final void handleKeys() {
        // A pointer release inside the field focuses it and gives its button the right soft key,
        // and a release elsewhere unfocuses it. Without a pointer release, the field is refocused
        // every frame.
        if (main.GameCanvas.pointerReleased) {
            InputField listPanel;
            if (main.GameCanvas.isTouchInRect((listPanel = this.listPanel).x, listPanel.y, listPanel.width, listPanel.height)) {
                listPanel.focused = true;
                rightButton = listPanel.inputButton;
            } else {
                listPanel.focused = false;
            }
        } else {
            this.listPanel.focused = true;
        }
        super.handleKeys();
    }

    public final void onKey(int keyCode) {
        // Keys reach the field only while it is focused, and always reach the base screen
        // afterwards.
        if (listPanel.focused) {
            listPanel.keyPressed(keyCode);
        }
        super.onKey(keyCode);
    }

    public final void paint(Graphics graphics) {
        Graphics canvas = graphics;
        ItemGridPanel.getInstance().paint(canvas);
        // Undoes any translation left on the context, so the panel coordinates below are absolute
        // screen coordinates.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.setClip(panelX, panelY, panelWidth, panelHeight);
        UiTheme.drawPanel(canvas, panelX, panelY, panelWidth, panelHeight);
        TextRenderer.drawText(canvas, "B\u00e1n v\u1eadt ph\u1ea9m", panelX + panelWidth / 2, panelY + 5, UiTheme.textColors[0], UiTheme.shadowColors[0], 1);
        TextRenderer.drawText(canvas, labels[0], panelX + 10, panelY + 25 + (rowHeight + 2) / 2 + 0 * (rowHeight + 4) - 4,
                UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
        TextRenderer.drawText(canvas, "V\u1eadt ph\u1ea9m : ", panelX + 10, panelY + 25 + (rowHeight + 2) / 2 + 1 * (rowHeight + 4) + 3,
                UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
        // The name is drawn at the field's x, so it slides in together with the field.
        TextRenderer.drawText(canvas, itemName, listPanel.x, panelY + 25 + (rowHeight + 2) / 2 + 1 * (rowHeight + 4) + 3,
                UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
        listPanel.paint(canvas);
        super.paint(canvas);
    }

    static InputField getListPanel(ItemSellScreen screen) {
        return screen.listPanel;
    }
}
