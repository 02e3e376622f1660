/*
 * Opens the change-password dialog of the current FarmScreen instance.
 */
package unnamed;

final class RefreshScreenAction implements Command2
{
	RefreshScreenAction(final FarmMenuAction menuScreen) {
	}
	
	public final void execute() {
		FarmScreen.getInstance().showChangePasswordDialog();
	}
}
