/*
 * Opens the item chooser, switches the shop panel to tab 1, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class SeedShopAction implements Command2 {

    SeedShopAction(FertilizerMenuAction fertilizermenuaction) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
        ShopPanel.getInstance().selectTab(1);
        GameCanvas.closeDialog();
    }
}
