package unnamed;

import main.GameCanvas;

final class OpenShopAction2 implements Command2 {

	OpenShopAction2(FeedAnimalMenuAction owner) {
	}

	public final void execute() {
		FarmScreen.showItemChooser();
		ShopPanel.getInstance().selectTab(3);
		GameCanvas.closeDialog();
	}
}
