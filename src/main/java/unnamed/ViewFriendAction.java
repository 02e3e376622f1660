/*
 * Visits the farm of the card selected in the character list. It closes the list, shows loading,
 * requests the visit, stores the card as the visited friend and makes the right soft key the home
 * button.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class ViewFriendAction implements Command2 {

	private final FarmScreen farm;

	ViewFriendAction(FarmScreen farmScreen) {
		farm = farmScreen;
	}

	public final void execute() {
		SlotCard selectedCard = (SlotCard) CharacterListScreen
				.getInstance().getSelectedItem();
		// A null selection shows a no-friends message instead.
		if (selectedCard != null) {
			// Selecting the player's own card does nothing at all.
			if (selectedCard.id != LongVuongMidlet.m_myPlayerInfo.id) {
				CharacterListScreen.getInstance().onClose();
				GameCanvas.showLoading("Xin chờ");
				FarmController.getInstance().visitFriend(selectedCard.id);
				GameCanvas.gameManager.visitingFriend = selectedCard;
				GameCanvas.gameManager.visitingFriend
						.refreshTexts();
				GameCanvas.gameManager.rightButton = FarmScreen
						.getHomeButton(this.farm);
			}
		} else
			GameCanvas.showMessage("Không có bạn bè");
	}
}
