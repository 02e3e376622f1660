package unnamed;

import main.GameCanvas;

/**
 * "Phân bón": lists the fertilizers in the inventory; "Bón" uses the chosen one on the selected plot.
 */
final class ShopListAction implements Command2 {
    private final FarmScreen screen;

    ShopListAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (GameDataCache.getInstance().fertilizers.size() == 0) {
            GameCanvas.showMessage("Bạn không có phân bón");
            return;
        }
        CharacterListScreen.getInstance().setItems(GameDataCache.getInstance().fertilizers);
        CharacterListScreen.getInstance().open("Phân bón", new Button("Bón", new FertilizeAction(this)), null, null);
    }

    static FarmScreen getOwner(ShopListAction action) {
        return action.screen;
    }
}
