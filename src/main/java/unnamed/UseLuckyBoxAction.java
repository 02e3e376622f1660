/*
 * Opens a lucky box through FarmController only when toy 67 is in the cache with a positive
 * quantity; otherwise it shows a message that no lucky gift box is in storage.
 */
package unnamed;

import main.GameCanvas;

final class UseLuckyBoxAction implements Command2
{
	UseLuckyBoxAction(final ItemGridPanel itemListMenu) {
	}
	
	public final void execute() {
		if (GameDataCache.getInstance().findToy(67) != null && GameDataCache.getInstance().findToy(67).quantity > 0) {
            FarmController.getInstance().openLuckyBox();
		}
		else {
            GameCanvas.showMessage("Bạn không có hộp quà may mắn trong kho");
		}
	}
}
