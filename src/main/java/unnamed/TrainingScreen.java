/*
 * Shows how many of each of the six training materials the player owns, read from the cached
 * special items, with soft keys to start training, re-read the counts or close. show re-reads the
 * counts before showing and records the screen it came from only when that screen is not this one,
 * so calling show again never makes the screen its own parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Dragon-king pot training: lists the six materials it needs with the amounts owned. "Luyện"
 * (TrainingCheckCommand) starts it, fire (RefreshCommand) re-reads the amounts.
 */
public final class TrainingScreen extends BaseScreen {

    private static final String[] NAMES = {"Hỏa Nguyên", "Kim Nguyên", "Mộc Nguyên", "Thổ Nguyên", "Thủy Nguyên", "Vây cá mập"};
    private static TrainingScreen instance;
    /**
     * owned[i] holds the quantity of special item i + 1 and is filled by refresh; NAMES[i] labels
     * the same index.
     */
    private final int[] owned = new int[6];

    public static TrainingScreen getInstance() {
        if (instance == null) {
            instance = new TrainingScreen();
        }
        return instance;
    }

    public TrainingScreen() {
        centerButton = new Button("Luyện", new TrainingCheckCommand(this));
        rightButton = new Button("Làm mới", new RefreshCommand(this));
        leftButton = new Button("Đóng", new CloseScreenAction(this));
    }

    public final void show() {
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
        }
        refresh();
        super.show();
    }

    public final void refresh() {
        for (int i = 0; i < 6; i++) {
            Item item = GameDataCache.getInstance().findSpecialItem(i + 1);
            // A material the cache does not hold is shown as 0 owned.
            owned[i] = item == null ? 0 : item.quantity;
        }
    }

    public final void paint(Graphics g) {
        // Removes any translation left on g and clips to the whole screen, so the black fill and
        // the panel use screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        UiTheme.drawPanel(g, 5, 5, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 40);
        TextRenderer.drawText(g, "Luyện chậu Long Vương", GameCanvas.screenWidth / 2, 9, UiTheme.textColors[0], 17);
        for (int i = 0; i < 6; i++) {
            // The target shown is 10 for the first five materials and 2 for the sixth; rows are 16
            // px apart from y=30, so the last row sits at y=110.
            TextRenderer.drawText(g, new StringBuffer().append(NAMES[i]).append(": ").append(owned[i]).append("/").append(i < 5 ? 10 : 2).toString(),
                    14, 30 + i * 16, UiTheme.textColors[1], 20);
        }
        super.paint(g);
    }
}
