/*
 * Closes the current dialog and then opens the farm screen's exchange screen; the constructor
 * argument is not stored.
 */
package unnamed;

import main.GameCanvas;

final class ResetAndCloseCommand implements Command2
{

	ResetAndCloseCommand(JoinRoomAction action)
	{
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
		FarmScreen.getInstance();
		FarmScreen.showExchangeScreen();
	}
}
