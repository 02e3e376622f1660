/*
 * Checks the gift form's two rows, the friend name and the quantity, against the inventory
 * selection. It then sends the gift request, closes the form and shows a waiting message.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Tặng bạn bè": gives the typed quantity of the item selected in the inventory to the named
 * friend.
 */
final class GiftFriendAction implements Command2 {

    private final FriendListScreen screen;

    GiftFriendAction(FriendListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        InputField[] rows = FriendListScreen.getRows(screen);
        String friend = rows[0].getText();
        Item item = (Item) ItemGridPanel.getInstance().getSelectedItem();
        // getValue gives 0 for non-numeric text, so a blank or garbled quantity is stopped by the
        // next check.
        int quantity = rows[1].getValue();
        if (friend == null || friend.trim().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập tên bạn bè");
            return;
        }
        if (quantity <= 0) {
            GameCanvas.showMessage("Số lượng phải lớn hơn 0");
            return;
        }
        // Both a missing selection and an oversized request end here, for example asking for 5
        // from a stack of 3.
        if (item == null || quantity > item.quantity) {
            GameCanvas.showMessage("Bạn không có đủ vật phẩm");
            return;
        }
        FarmController.getInstance().giftItem(friend.trim(), item.type, item.id, quantity);
        screen.onClose();
        GameCanvas.showLoading("Xin chờ");
    }
}
