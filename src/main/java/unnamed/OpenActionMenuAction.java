/*
 * Builds a pop-up menu from the owning game's harvest-all, water-all and pick-up-all-money
 * buttons. It shows the menu at half the screen width, 65 pixels above the bottom.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenActionMenuAction implements Command2 {

	private final GameMenuAction owner;

	OpenActionMenuAction(GameMenuAction game) {
		this.owner = game;
	}

	public final void execute() {
		Vector items = new Vector();
		items.addElement(FarmScreen
				.getHarvestAllButton(GameMenuAction.getGame(this.owner)));
		items.addElement(FarmScreen
				.getWaterAllButton(GameMenuAction.getGame(this.owner)));
		items.addElement(FarmScreen.getPickUpAllMoneyButton(GameMenuAction.getGame(this.owner)));
		GameCanvas.loadingScreen.show(items,
				GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
	}
}
