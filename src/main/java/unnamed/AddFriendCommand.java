/*
 * Saves the dialog's friend-profile fields for the player shown on the underlying info screen,
 * then records the status and closes that screen. Every value is captured when the command is
 * built, so later edits in the dialog do not change what is saved.
 */
package unnamed;

final class AddFriendCommand implements Command2
{
	private final String name;
	private final String message;
	private final String note;
	private final int level;
	private final int status;

	private final AddFriendDialog screen;

	AddFriendCommand(AddFriendDialog screen, String name, String message, String note, int level, int status)
	{
		this.screen = screen;
		this.name = name;
		this.message = message;
		this.note = note;
		this.level = level;
		this.status = status;
	}

	public final void execute()
	{
		FarmController.getInstance().saveProfile(PlayerInfoScreen.getPlayer(AddFriendDialog.getScreen(this.screen)).id, this.name, this.message, this.note, this.level);
		// The status goes both into storage under this key and onto the in-memory player object.
		// The close on the next lines runs only after both writes.
		RandomUtil.saveInt("addFriendStatus", this.status);
		PlayerInfoScreen.getPlayer(AddFriendDialog.getScreen(this.screen)).addFriendStatus = this.status;
		AddFriendDialog.getScreen(this.screen).onClose();
	}
}
