/*
 * Builds a six-entry list of farm-wide actions and shows it in the shared LoadingScreen in mode 0,
 * above the left soft key.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Thực hiện" (middle key on the own farm): the farm-wide actions.
 */
final class GameMenuAction implements Command2 {
    private final FarmScreen screen;

    GameMenuAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Button("Toàn bộ", new OpenActionMenuAction(this)));
        items.addElement(new Button("Vật nuôi", new FeedAnimalMenuAction(this)));
        items.addElement(new Button("Trang trí", new ClearSelectionAction(this)));
        items.addElement(new Button("Tự động thu hoạch", new ToggleFlagAction(this)));
        items.addElement(new Button("Mời bạn", new ShowInviteInfoAction(this)));
        items.addElement(new Button("Trò chơi", new ShowGamesAction(this)));
        GameCanvas.loadingScreen.show(items, 0);
    }

    /**
     * The sub-actions are built with this action, so this accessor is how they reach the farm
     * screen it was created for.
     */
    static FarmScreen getGame(GameMenuAction action) {
        return action.screen;
    }
}
