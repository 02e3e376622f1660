/*
 * Sends a friend request for the card selected in CharacterListScreen, unless that card is the
 * player's own or is already in the cached friend list.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class AddFriendAction implements Command2 {
	
	AddFriendAction(FarmScreen owner) {
	}


	public final void execute() {
		final SlotCard selectedCard = (SlotCard) CharacterListScreen
				.getInstance().getSelectedItem();
		// Comparing ids keeps the player from inviting themselves.
		if (selectedCard.id == LongVuongMidlet.m_myPlayerInfo.id) {
			GameCanvas.showMessage("Không thể thêm bạn");
			return;
		}

		// A null friend list counts as having no friends, so the request still goes out.
		if (GameDataCache.getInstance().friendList != null
				&& GameDataCache.getInstance().friendList
						.contains(selectedCard)) {
			GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
			return;
		}
		FarmController.getInstance().addFriend(selectedCard.id);

		GameCanvas.showMessage("Đã gửi lời mời kết bạn đến "
				+ selectedCard.name);
	}


}
