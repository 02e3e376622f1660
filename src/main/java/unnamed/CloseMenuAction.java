/*
 * Closes the shop panel with its confirmed flag cleared, then resizes the farm view of the owning
 * screen and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

final class CloseMenuAction implements Command2 {

	private final FarmScreen parentScreen;

	CloseMenuAction(FarmScreen farmScreen) {
		this.parentScreen = farmScreen;
    }

	public final void execute() {
		ShopPanel.getInstance().confirmed = false;
		ShopPanel.getInstance().close();
		this.parentScreen.resizeFarm();
		GameCanvas.closeDialog();
	}
}
