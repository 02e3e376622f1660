/*
 * Upgrades the pot at selectedIndex[0] of the object returned by ShowUpgradeMenuAction.getOwner
 * using option 1, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class UseFirstItemAction implements Command2 {

	private final ShowUpgradeMenuAction owner;

	UseFirstItemAction(ShowUpgradeMenuAction item) {
		this.owner = item;
	}

	public final void execute() {
		 FarmController.getInstance().upgradePot(1,
				ShowUpgradeMenuAction.getOwner(this.owner).selectedIndex[0]);
				 GameCanvas.closeDialog();
	}
}
