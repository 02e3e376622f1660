/*
 * When the owning game has more than one row, switches it to mode 1, clears its centre soft key
 * and sets its right soft key to the close button; otherwise nothing changes.
 */
package unnamed;

final class ClearSelectionAction implements Command2 {

	private final GameMenuAction owner;

	ClearSelectionAction(GameMenuAction game) {
		this.owner = game;
	}

	public final void execute() {
		if (GameMenuAction.getGame(this.owner).rowCount > 1) {
			GameMenuAction.getGame(this.owner).mode = 1;
			GameMenuAction.getGame(this.owner).centerButton = null;
			GameMenuAction.getGame(this.owner).rightButton = FarmScreen
					.getCloseButton(GameMenuAction.getGame(this.owner));
		}
	}
}
