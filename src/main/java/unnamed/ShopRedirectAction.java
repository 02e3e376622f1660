package unnamed;

import main.GameCanvas;

/**
 * Opens the shop on the decoration tab (mirror and comb are decorations) and closes the prompt.
 */
final class ShopRedirectAction implements Command2 {

    ShopRedirectAction(FishingItemCheckAction owner) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
        ShopPanel.getInstance().selectTab(4);
        GameCanvas.closeDialog();
    }
}
