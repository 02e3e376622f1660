package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Hoa" on an empty pot: an icon row of the seeds in the inventory; the chosen one is planted
 * (PlantAction, -17). With no seed it offers the shop.
 */
final class FertilizerMenuAction implements Command2 {
    private final FarmScreen screen;

    FertilizerMenuAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector seeds = GameDataCache.getInstance().flowers;
        if (seeds.size() == 0) {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new SeedShopAction(this));
            return;
        }
        Vector buttons = new Vector();
        for (int i = 0; i < seeds.size(); i++) {
            FlowerItem seed = (FlowerItem) seeds.elementAt(i);
            buttons.addElement(new CustomDrawButton(this, seed.name, new PlantAction(this, seed), seed));
        }
        GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
    }

    static FarmScreen getOwner(FertilizerMenuAction action) {
        return action.screen;
    }
}
