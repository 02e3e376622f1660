package unnamed;

import main.GameCanvas;

final class ReloadAction implements Command2
{
	ReloadAction(final MainMenuAction2 menuScreen) {
	}
	
	/**
	 * The wait message is shown before the reload request is sent.
	 */
	public final void execute() {
        GameCanvas.showLoading("Xin ch\u1edd");
        FarmController.getInstance().requestReload();
	}
}
