/*
 * Opens the farm screen's games menu; the action given to the constructor is not kept.
 */
package unnamed;

final class ExecuteTaskCommand implements Command2
{

	ExecuteTaskCommand(MainMenuAction action)
	{
	}

	public final void execute()
	{
		FarmScreen.getInstance().showGamesMenu();
	}
}
