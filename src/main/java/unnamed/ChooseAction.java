package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The inventory's "Chọn". While the crane parts are being picked (ItemGridPanel.animating) it
 * hands the picked ids to FarmScreen.submitSelection. Otherwise it offers to sell the selected
 * item or give it to a friend (modes 1 and 2 open those forms over the grid).
 */
final class ChooseAction implements Command2 {

    private final ItemGridPanel panel;
    private final int mode;

    ChooseAction(ItemGridPanel panel) {
        this(panel, 0);
    }

    private ChooseAction(ItemGridPanel panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    public final void execute() {
        if (mode == 0 && ItemGridPanel.animating) {
            FarmScreen.submitSelection(panel.highlightedIds);
            return;
        }
        MenuEntry entry = panel.getSelectedItem();
        if (!(entry instanceof Item)) {
            return;
        }
        Item item = (Item) entry;
        if (mode == 0) {
            Vector buttons = new Vector();
            buttons.addElement(new Button("Bán vật phẩm", new ChooseAction(panel, 1)));
            buttons.addElement(new Button("Tặng bạn bè", new ChooseAction(panel, 2)));
            GameCanvas.showMenu(item.name, buttons);
            return;
        }
        GameCanvas.closeDialog();
        if (mode == 1) {
            ItemSellScreen sell = ItemSellScreen.getInstance();
            sell.itemName = item.name;
            sell.itemId = item.id;
            sell.parentScreen = panel;
            sell.show();
        } else {
            FriendListScreen gift = FriendListScreen.getInstance();
            gift.itemName = item.name;
            gift.parentScreen = panel;
            gift.show();
        }
    }
}
