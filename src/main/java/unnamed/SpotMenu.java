package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Chậu" on an empty position: an icon row of the pots in the inventory; the chosen one is
 * placed there (UseItemAction, -16). With no pot it offers the shop.
 */
final class SpotMenu implements Command2 {
    private final FarmScreen screen;

    SpotMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector pots = GameDataCache.getInstance().pots;
        if (pots.size() == 0) {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ResetCommand(this));
            return;
        }
        Vector buttons = new Vector();
        for (int i = 0; i < pots.size(); i++) {
            FishingSpot pot = (FishingSpot) pots.elementAt(i);
            buttons.addElement(new OptionItem(this, pot.name, new UseItemAction(this, pot), pot));
        }
        GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
    }

    static FarmScreen getScreen(SpotMenu menu) {
        return menu.screen;
    }
}
