/*
 * Closes the current dialog; the constructor argument is ignored.
 */
package unnamed;

import main.GameCanvas;

final class CloseCommand implements Command2
{

	CloseCommand(ShowUpgradeMenuAction host)
	{
	}

	public final void execute()
	{
		GameCanvas.closeDialog();
	}
}
