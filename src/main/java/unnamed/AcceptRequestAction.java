/*
 * Shows a waiting message, then asks FarmController to accept the friend request from the player
 * held by the owning FriendScreen.
 */
package unnamed;

import main.GameCanvas;

final class AcceptRequestAction implements Command2 {

	private final FriendScreen owner;

	AcceptRequestAction(FriendScreen friendScreen) {
		owner = friendScreen;
	}

	public final void execute() {
		GameCanvas.showMessage("Xin chờ");
		FarmController.getInstance().acceptFriend(
				FriendScreen.getOwner(this.owner).id);
	}

}
