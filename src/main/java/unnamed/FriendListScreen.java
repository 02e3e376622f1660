package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/// <summary>
/// Screen for gifting items to friends.
/// Displays two input rows and the selected item name.
/// </summary>
public final class FriendListScreen extends BaseScreen {

    // Singleton instance
    private static FriendListScreen instance;

    // Row input fields
    private InputField[] rows;

    // Row label descriptions
    private String[] labels = { "Tên bạn", "Số lượng", "Vật phẩm" };

    // Name of the currently selected item to gift
    public String itemName;

    public int selectedRow = -1;

    public int pendingIndex = -1;

    public int activeIndex = -1;

    // Row width and left offset
    private int rowWidth;
    private int rowLeft;

    // Focused row index (for keyboard/touch navigation)
    private int focusIndex = 0;

    // Buttons
    private Button closeButton;
    private Button giftButton;

    /**
     * Created on the first call. Later calls return the same screen, so itemName and the rows keep
     * their values between shows.
     */
    public static FriendListScreen getInstance() {
        if (instance == null) {
            instance = new FriendListScreen();
        }
        return instance;
    }

    /**
     * Each show moves focus back to row 0 and binds row 0's button to the right soft key.
     */
    public final void show() {
        rightButton = rows[0].inputButton;
        rows[0].focused = true;
        for (int i = 1; i < rows.length; i++) {
            rows[i].focused = false;
        }
        leftButton = closeButton;
        focusIndex = 0;
        centerButton = giftButton;
        super.show();
    }

    /**
     * Screens wider than 160 get a centred popup at threeQuartersWidth. Narrower ones span the
     * full width, 10 pixels from the top. With rowHeight 20 the height is 4 * 22 + 40 = 128.
     */
    public FriendListScreen() {
        // Adaptive width/height depending on screen size
        if (GameCanvas.screenWidth > 160) {
            panelWidth = GameCanvas.threeQuartersWidth;
            panelX = (GameCanvas.screenWidth - panelWidth) / 2;
            panelHeight = 4 * (rowHeight + 2) + 10 + 30;
            panelY = (GameCanvas.screenHeight - panelHeight) / 2;
        } else {
            panelWidth = GameCanvas.screenWidth;
            panelX = 0;
            panelHeight = 4 * (rowHeight + 2) + 10 + 30;
            panelY = 10;
        }
        // Rows are 80 pixels narrower than the panel and slide to 70 pixels in from its left edge.
        rowWidth = panelWidth - 80;
        rowLeft = panelX + 70;

        // Row layout parameters
        int currentY = panelY + 15 + (rowHeight + 2) / 2;
        // Only the name and quantity rows are inputs; the item name is drawn as text.
        int rowCount = 2;
        rows = new InputField[rowCount];

        for (int i = 0; i < rowCount; i++) {
            rows[i] = new InputField();
            rows[i].y = currentY;
            rows[i].width = rowWidth;
            rows[i].height = rowHeight + 2;
            if (i == 1) {
                rows[1].setMode(1);
            } else {
                rows[0].setMode(0);
            }
            rows[i].focused = false;
            // Rows are spaced rowHeight + 4 apart, 2 pixels more than their height; paint uses the
            // same step for labels.
            currentY += rowHeight + 4;
        }

        // The screen starts with row 0 selected.
        rows[0].focused = true;

        // Action buttons
        giftButton = new Button("Tặng bạn bè", new GiftFriendAction(this));
        closeButton = new Button("Đóng", new CloseFriendListAction(this));
    }

    /**
     * Clears the soft keys and focus, turns off the scroll cursor and hides the item grid drawn
     * beneath this screen.
     */
    public final void onClose() {
        centerButton = null;
        rightButton = null;
        leftButton = null;
        focusIndex = 0;

        // Clean up scroll cursor state
        ScrollCursor scroller = GameCanvas.scroller;
        scroller.active = false;

        // Hide the item grid panel
        ItemGridPanel.getInstance().onClose();
    }

    public final void onEnter() {
        // Slide the rows towards their target x
        for (int i = 0; i < rows.length; i++) {
            InputField selectedInput = rows[i];
            if (selectedInput.x != rowLeft) {
                int dx = rowLeft - selectedInput.x;
                // A row to the left moves half the remaining gap, rounded up. From x 0 to 70: 35,
                // 53, 62, 66, 68, 69, 70. The +1 closes the last 1-pixel gap.
                selectedInput.x += dx + 1 >> 1;
            }
            selectedInput.update();
        }
    }

    public final void handleKeys() {
        // Handle touch release on rows (update focused row highlight)
        if (GameCanvas.pointerReleased) {
            // A tap selects the row under it and deselects the rest. A tap outside every row
            // deselects all of them but leaves focusIndex unchanged.
            int rowCount = rows.length;
            for (int i = 0; i < rowCount; i++) {
                InputField input = rows[i];
                if (GameCanvas.isTouchInRect(input.x, input.y, input.width, input.height)) {
                    focusIndex = i;
                    input.focused = true;
                    rightButton = input.inputButton;
                } else {
                    input.focused = false;
                }
            }
        }

        // Keyboard navigation: UP/DOWN arrow keys to move focus between rows
        if (GameCanvas.justPressed[2]) {
            // UP arrow - focus previous row
            focusIndex--;
            // Up from row 0 wraps to the last row.
            if (focusIndex < 0) {
                focusIndex = rows.length - 1;
            }
        } else if (GameCanvas.justPressed[8]) {
            // DOWN arrow - focus next row
            focusIndex++;
            if (focusIndex >= rows.length) {
                // Down from the last row wraps to row 0.
                focusIndex = 0;
            }
        }

        // Update visual selection after key navigation
        if (GameCanvas.justPressed[2] || GameCanvas.justPressed[8]) {
            // The flags are cleared before super.handleKeys runs below.
            GameCanvas.clearJustPressed();
            int rowCount = rows.length;
            for (int i = 0; i < rowCount; i++) {
                InputField input = rows[i];
                if (focusIndex == i) {
                    input.focused = true;
                    rightButton = input.inputButton;
                }
                // This line sets the selection; the branch above only changes rightButton.
                input.focused = focusIndex == i;
            }
        }

        super.handleKeys();
    }

    public final void onKey(int keyCode) {
        // Forward key to selected row only
        int rowCount = rows.length;
        for (int i = 0; i < rowCount; i++) {
            // Keys go to every selected row; after a tap outside the rows, none is selected.
            if (rows[i].focused) {
                rows[i].keyPressed(keyCode);
            }
        }
        super.onKey(keyCode);
    }

    public final void paint(Graphics g) {
        // Draw item grid panel beneath all rows
        ItemGridPanel.getInstance().paint(g);

        // Reset graphics transform to absolute screen coordinates
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The translate is reset first, so the clip applies in absolute screen coordinates to the
        // popup area only.
        g.setClip(panelX, panelY, panelWidth, panelHeight);

        // Draw the popup background panel
        UiTheme.drawPanel(g, panelX, panelY, panelWidth, panelHeight);

        // Draw the gift screen title
        TextRenderer.drawText(g, "Tặng bạn bè",
            panelX + panelWidth / 2, panelY + 5,
            UiTheme.textColors[0], UiTheme.shadowColors[0], 1);

        // Draw row labels
        int labelCount = labels.length;
        // Labels use the rows' y step but start 10 pixels lower. Label 2 sits one step below row
        // 1, where there is no input.
        for (int i = 0; i < labelCount; i++) {
            if (i < 2) {
                // First two labels: friend name / item quantity
                TextRenderer.drawText(g, labels[i],
                    panelX + 10,
                    panelY + 25 + (rowHeight + 2) / 2 + i * (rowHeight + 4),
                    UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
            } else {
                // Third label: item name (shows selected item name)
                TextRenderer.drawText(g, "Vật phẩm : ",
                    panelX + 10,
                    panelY + 25 + (rowHeight + 2) / 2 + i * (rowHeight + 4),
                    UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
                // Drawn at rows[0].x, so the item name follows row 0 as it slides.
                TextRenderer.drawText(g, itemName,
                    rows[0].x,
                    panelY + 25 + (rowHeight + 2) / 2 + i * (rowHeight + 4),
                    UiTheme.textColors[1], UiTheme.shadowColors[1], 4);
            }
        }

        // Draw all input rows
        int rowCount = rows.length;
        for (int i = 0; i < rowCount; i++) {
            rows[i].paint(g);
        }

        // The base screen paints last, on top of the panel and rows.
        super.paint(g);
    }

    /**
     * Returns the array itself, so callers can change the rows in place.
     */
    static InputField[] getRows(FriendListScreen screen) {
        return screen.rows;
    }
}
