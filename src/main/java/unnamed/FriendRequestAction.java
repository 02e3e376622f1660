/*
 * Takes whatever the shared CharacterListScreen has selected when the command runs and hands it to
 * the PlayerInfoScreen singleton. If nothing is selected, it only shows a message.
 */
package unnamed;

import main.GameCanvas;

/**
 * Friend list "Xem thông tin": the selected friend's profile.
 */
final class FriendRequestAction implements Command2 {

    FriendRequestAction(OpenMainMenuAction menu) {
    }

    public final void execute() {
        SlotCard card = (SlotCard) CharacterListScreen.getInstance().getSelectedItem();
        if (card == null) {
            GameCanvas.showMessage("Không có bạn bè");
            return;
        }
        PlayerInfoScreen.getInstance().show(card);
    }
}
