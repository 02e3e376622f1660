package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class AddFriendAction implements Command2 {
	
	AddFriendAction(FarmScreen owner) {
	}


	public final void execute() {
		final SlotCard selectedCard = (SlotCard) ItemListMenu
				.getInstance().getSelectedItem();
		if (selectedCard.userId == LongVuongMidlet.m_myPlayerInfo.userId) {
			GameCanvas.showMessage("Không thể thêm bạn");
			return;
		}

		if (GameDataCache.getInstance().cachedListI != null
				&& GameDataCache.getInstance().cachedListI
						.contains(selectedCard)) {
			GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
			return;
		}
		FarmController.getInstance().addFriend(selectedCard.userId);

		GameCanvas.showMessage("Đã gửi lời mời kết bạn đến "
				+ selectedCard.displayName);
	}


}
