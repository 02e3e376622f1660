/*
 * One shared sheet drawn over the screen that opened it. show() stores the quest data and the
 * keys, and paint() draws the parent first. The accept button goes on the centre key and the
 * sheet's own close button on the right. The sheet is its own Command2, so closing returns to the
 * parent.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Quest sheet: requirements with progress, reward items and the gold / experience / bonus of the
 * quest. The left soft key is the rescue button, the right soft key the accept button (either may
 * be null); fire closes the sheet.
 */
public final class QuestScreen extends BaseScreen implements Command2 {

    private static QuestScreen instance;
    private String title;
    private Vector requirements;
    private Vector rewards;
    private int gold;
    private int experience;
    private int bonus;
    /**
     * Built with this screen as its action, so pressing it runs execute() below.
     */
    private final Button closeButton = new Button("Đóng", this);

    public static QuestScreen getInstance() {
        if (instance == null) {
            instance = new QuestScreen();
        }
        return instance;
    }

    public final void show(String title, Vector requirements, Vector rewards, int gold, int experience, int bonus,
            Button rescueButton, Button acceptButton) {
        this.title = title;
        this.requirements = requirements;
        this.rewards = rewards;
        this.gold = gold;
        this.experience = experience;
        this.bonus = bonus;
        leftButton = rescueButton;
        centerButton = acceptButton;
        rightButton = closeButton;
        // The parent is set only when arriving from another screen, so showing the sheet again
        // does not make it its own parent.
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
        }
        show();
    }

    /** Fire: back to the screen beneath. */
    public final void execute() {
        if (parentScreen != null) {
            parentScreen.show();
        }
    }

    public final void onEnter() {
        // Entry handling goes to the screen underneath; with no parent nothing happens.
        if (parentScreen != null) {
            parentScreen.onEnter();
        }
    }

    public final void paint(Graphics g) {
        paintParent(g);
        int x = 5;
        int w = GameCanvas.screenWidth - 10;
        UiTheme.drawPanel(g, x, 5, w, GameCanvas.screenHeight - 40);
        TextRenderer.drawText(g, title, GameCanvas.screenWidth / 2, 9, UiTheme.textColors[0], 17);
        int y = 30;
        if (requirements != null) {
            for (int i = 0; i < requirements.size(); i++) {
                ProgressItem item = (ProgressItem) requirements.elementAt(i);
                // Each requirement takes one 16 px line as "name: progress/target"; the target is
                // the number ProgressItem parsed, or 0 when the text was not a number.
                TextRenderer.drawText(g, new StringBuffer().append("- ").append(item.name).append(": ").append(item.progress).append("/")
                        .append(item.target).toString(), x + 8, y, UiTheme.textColors[1], 20);
                y += 16;
            }
        }
        TextRenderer.drawText(g, new StringBuffer().append("Gold: ").append(gold).append("  Exp: ").append(experience)
                .append("  +").append(bonus).toString(), x + 8, y + 4, UiTheme.textColors[0], 20);
        // The totals line sits 4 px below the last requirement and the rewards start 26 px lower,
        // so two requirements put them at y = 62 + 26 = 88.
        y += 26;
        if (rewards != null) {
            int rx = x + 20;
            for (int i = 0; i < rewards.size(); i++) {
                Item item = (Item) rewards.elementAt(i);
                item.paint(g, rx, y + 12);
                TextRenderer.drawText(g, String.valueOf(item.quantity), rx + 8, y + 16, UiTheme.textColors[1], 20);
                // Rewards go in a single row 36 px apart with no wrapping, and each quantity is
                // drawn 8 px right and 4 px below its icon.
                rx += 36;
            }
        }
        super.paint(g);
    }
}
