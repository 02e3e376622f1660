package unnamed;

import main.GameCanvas;

final class CancelRequestCommand implements Command2
{

	CancelRequestCommand(MainMenuAction action)
	{
	}

	/**
	 * Shows the wait message, then asks to find a table, passing -1.
	 */
	public final void execute()
	{
		GameCanvas.showMessage("Xin chờ");
		FarmController.getInstance().findTable(-1);
	}
}
