package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class VisitFriendAction implements Command2 {

	private final FarmScreen farm;

	VisitFriendAction(FarmScreen owner) {
		this.farm = owner;
	}

	public final void execute() {
		SlotCard selectedCard = (SlotCard) ItemListMenu
				.getInstance().getSelectedItem();
		if (selectedCard != null) {
			if (selectedCard.userId != LongVuongMidlet.m_myPlayerInfo.userId) {
				ItemListMenu.getInstance().onClose();
				GameCanvas.showLoading("Xin chờ");
				FarmController.getInstance().visitFriend(selectedCard.userId);
				GameCanvas.gameManager.selectedCard = selectedCard;
				GameCanvas.gameManager.selectedCard
						.refreshTexts();
				GameCanvas.gameManager.rightButton = FarmScreen
						.getHomeButton(this.farm);
			}
		} else
			GameCanvas.showMessage("Không có bạn bè");

	}
}
