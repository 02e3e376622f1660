package unnamed;

import main.GameCanvas;

final class CloseAndResetCommand implements Command2
{

	/**
	 * Closes the dialog, then clears the shop's busy flag and sets its buy quantity to 1.
	 */
	public final void execute()
	{
		GameCanvas.closeDialog();
		ShopPanel.getInstance().confirmed = false;
		ShopPanel.getInstance().buyQuantity = 1;
	}
}
