package unnamed;

import main.GameCanvas;

final class SaveAction implements Command2
{
	SaveAction(final FarmMenuAction menuScreen) {
	}
	
	/**
	 * The wait message is shown before the diary request is sent.
	 */
	public final void execute() {
		GameCanvas.showLoading("Xin ch\u1edd");
		FarmController.getInstance().requestDiary();
	}
}
