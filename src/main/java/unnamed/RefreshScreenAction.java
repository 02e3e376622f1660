package unnamed;

final class RefreshScreenAction implements Command2
{
	RefreshScreenAction(final MainMenuAction2 menuScreen) {
	}
	
	/**
	 * Opens the farm screen's change-password dialog.
	 */
	public final void execute() {
		FarmScreen.getInstance().showChangePasswordDialog();
	}
}
