package unnamed;

final class ToggleFlagAction implements Command2 {
	ToggleFlagAction(GameMenuAction game) {
	}

	public final void execute() {
		if (FarmScreen.autoHarvestEnabled) {
			FarmController.getInstance().setFlag(1);
			return;
		}
		FarmController.getInstance().setFlag(0);
	}
}
