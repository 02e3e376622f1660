package unnamed;

import main.GameCanvas;

final class CloseMenuAction implements Command2 {

	private final FarmScreen parentScreen;

	CloseMenuAction(FarmScreen farmScreen) {
		this.parentScreen = farmScreen;
    }

	public final void execute() {
		ShopClient.getInstance().connected = false;
		ShopClient.getInstance().close();
		this.parentScreen.resizeFarm();
		GameCanvas.closeDialog();
	}
}
