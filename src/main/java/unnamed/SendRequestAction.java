/*
 * Shows a waiting message, then asks FarmController to send a friend request to the player held by
 * the owning FriendScreen.
 */
package unnamed;

import main.GameCanvas;

final class SendRequestAction implements Command2 {

	private final FriendScreen parentScreen;

	SendRequestAction(FriendScreen friendScreen) {
		parentScreen = friendScreen;
	}

	public final void execute() {
		GameCanvas.showMessage("Xin chờ");
		FarmController.getInstance().requestFriend(
				FriendScreen.getOwner(this.parentScreen).id);
	}
}
