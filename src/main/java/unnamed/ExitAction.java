package unnamed;

import main.GameCanvas;

final class ExitAction implements Command2
{
	/**
	 * Asks for the coral row's quote (0) first, then closes the dialog.
	 */
	public final void execute() {
		FarmController.getInstance().buyCoralRow(0);
		GameCanvas.closeDialog();
	}
}
