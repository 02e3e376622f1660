/*
 * Passes FarmScreen.autoHarvestEnabled to FarmController as 1 when it is set and as 0 when it is
 * clear.
 */
package unnamed;

final class ToggleFlagAction implements Command2 {
	ToggleFlagAction(GameMenuAction game) {
	}

	public final void execute() {
		if (FarmScreen.autoHarvestEnabled) {
			FarmController.getInstance().setAutoHarvest(1);
			return;
		}
		FarmController.getInstance().setAutoHarvest(0);
	}
}
