/*
 * Opens the item chooser, switches the shop to tab 3, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class AnimalShopAction implements Command2 {

	AnimalShopAction(FeedAnimalMenuAction owner) {
	}

	public final void execute() {
		FarmScreen.showItemChooser();
		ShopPanel.getInstance().selectTab(3);
		GameCanvas.closeDialog();
	}
}
