package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * A player's name and two text lines in a box over the screen it was opened from.
 */
public final class SlotDetailPopup extends BaseScreen {
    private static SlotDetailPopup instance;
    private String title = "";
    private String line1 = "";
    private String line2 = "";

    public static SlotDetailPopup getInstance() {
        if (instance == null) {
            instance = new SlotDetailPopup();
        }
        return instance;
    }

    private SlotDetailPopup() {
        leftButton = new Button("Đóng", new CloseScreenAction(this));
    }

    public final void setContent(String title, String line1, String line2) {
        this.title = title == null ? "" : title;
        this.line1 = line1 == null ? "" : line1;
        this.line2 = line2 == null ? "" : line2;
    }

    public final void show(BaseScreen parent) {
        parentScreen = parent;
        show();
    }

    public final void paint(Graphics g) {
        paintParent(g);
        int w = GameCanvas.screenWidth - 20;
        int h = 3 * (rowHeight + 6) + 10;
        int y = (GameCanvas.screenHeight - h) / 2;
        UiTheme.drawPanel(g, 10, y, w, h);
        TextRenderer.drawText(g, title, GameCanvas.halfWidth, y + 5, UiTheme.textColors[1], 17);
        TextRenderer.drawText(g, line1, 15, y + 10 + rowHeight + 6, UiTheme.textColors[0], 20);
        TextRenderer.drawText(g, line2, 15, y + 10 + 2 * (rowHeight + 6), UiTheme.textColors[0], 20);
        super.paint(g);
    }}
