package unnamed;

import main.GameCanvas;

final class ReloadAction implements Command2
{
	ReloadAction(final FarmMenuAction menuScreen) {
	}
	
	/**
	 * The wait message is shown before the daily quest request is sent.
	 */
	public final void execute() {
        GameCanvas.showLoading("Xin ch\u1edd");
        FarmController.getInstance().requestDailyQuest();
	}
}
