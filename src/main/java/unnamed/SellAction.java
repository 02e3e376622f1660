/*
 * Reads the selected inventory item and the quantity from the sell screen and checks both. It then
 * sends the sale and closes the screen behind a loading message.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Bán vật phẩm": sells the typed quantity of the item selected in the inventory (reply -63).
 */
final class SellAction implements Command2 {

    private final ItemSellScreen screen;

    SellAction(ItemSellScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Item item = (Item) ItemGridPanel.getInstance().getSelectedItem();
        int quantity = ItemSellScreen.getListPanel(screen).getValue();
        // Quantity is checked before the item, so a missing selection with quantity 0 still gets
        // this message.
        if (quantity <= 0) {
            GameCanvas.showMessage("Số lượng phải lớn hơn 0");
            return;
        }
        // No selection, or asking for 5 while holding 3, stops here and sends no request.
        if (item == null || quantity > item.quantity) {
            GameCanvas.showMessage("Bạn không có đủ vật phẩm");
            return;
        }
        FarmController.getInstance().sellItem(item.type, screen.itemId, quantity);
        screen.onClose();
        GameCanvas.showLoading("Xin chờ");
    }
}
