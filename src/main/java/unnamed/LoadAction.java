package unnamed;

import main.GameCanvas;

final class LoadAction implements Command2
{
	LoadAction(final FarmMenuAction menuScreen) {
	}
	
	/**
	 * The wait message is shown before the quest request is sent.
	 */
	public final void execute() {
		GameCanvas.showLoading("Xin ch\u1edd");
		FarmController.getInstance().requestQuest();
	}
}
