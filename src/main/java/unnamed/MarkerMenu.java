package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Trang trí" on an empty decoration slot: an icon row of the decorations in the inventory; the
 * chosen one is placed there (OptionAction, -18). With none it offers the shop.
 */
final class MarkerMenu implements Command2 {
    private final FarmScreen screen;

    MarkerMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector decorations = GameDataCache.getInstance().toys;
        if (decorations.size() == 0) {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new ExchangeConfirmAction(this));
            return;
        }
        Vector buttons = new Vector();
        for (int i = 0; i < decorations.size(); i++) {
            PointerMarker decoration = (PointerMarker) decorations.elementAt(i);
            buttons.addElement(new LabeledOption(this, decoration.name, new OptionAction(this, decoration), decoration));
        }
        GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
    }

    static FarmScreen getScreen(MarkerMenu menu) {
        return menu.screen;
    }
}
