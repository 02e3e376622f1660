/*
 * Shows the wait message and asks the farm controller to update the room list; the constructor
 * argument is not stored.
 */
package unnamed;

import main.GameCanvas;

final class SendWaitRequestCommand implements Command2
{

	SendWaitRequestCommand(MainMenuAction action)
	{
	}

	public final void execute()
	{
		GameCanvas.showMessage("Xin chờ");
		FarmController.getInstance().updateRooms();
	}
}
