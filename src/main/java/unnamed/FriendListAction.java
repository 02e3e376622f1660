package unnamed;

import main.GameCanvas;

/**
 * Farm "Menu" "Bạn bè": asks for the friend list (answer -6, FarmScreen.showFriendList).
 */
final class FriendListAction implements Command2 {
    FriendListAction(FarmMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.showLoading("Xin chờ");
        FarmController.getInstance().requestFriends();
    }
}
