/*
 * Sends the id of the friend selected in the character list for removal. It then drops the same
 * card from the cached friend list and reloads the list from that cache.
 */
package unnamed;

import main.GameCanvas;

/**
 * Friend list "Xóa": removes the selected friend here and on the server.
 */
final class RemoveFriendAction implements Command2 {

    RemoveFriendAction(OpenMainMenuAction menu) {
    }

    public final void execute() {
        SlotCard card = (SlotCard) CharacterListScreen.getInstance().getSelectedItem();
        if (card == null) {
            GameCanvas.showMessage("Không có bạn bè");
            return;
        }
        FarmController.getInstance().removeFriend(card.id);
        // When the friend cache is not loaded, only the server request and the message happen.
        if (GameDataCache.getInstance().friendList != null) {
            GameDataCache.getInstance().friendList.removeElement(card);
            CharacterListScreen.getInstance().setItems(GameDataCache.getInstance().friendList);
        }
        GameCanvas.showMessage("Đã xóa " + card.name + " khỏi danh sách bạn bè");
    }
}
