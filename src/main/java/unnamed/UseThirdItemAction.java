/*
 * Upgrades the pot at selectedIndex[0] of the object returned by ShowUpgradeMenuAction.getOwner
 * using option 3, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class UseThirdItemAction implements Command2 {

	private final ShowUpgradeMenuAction owner;

	UseThirdItemAction(ShowUpgradeMenuAction item) {
		this.owner = item;
	}

	public final void execute() {
		 FarmController.getInstance().upgradePot(3,
				ShowUpgradeMenuAction.getOwner(this.owner).selectedIndex[0]);
				 GameCanvas.closeDialog();;
	}
}
