/*
 * Closes the dialog first. If the player's value at index 1 is below the item's xu cost, it shows
 * a not-enough-money message; otherwise it asks FarmController to accept the quest for xu.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class PurchaseAction implements Command2 {

    private final QuestRewardAction shopItem;

    PurchaseAction(QuestRewardAction shopItem) {
        this.shopItem = shopItem;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        if (LongVuongMidlet.m_myPlayerInfo.getValue(1) < QuestRewardAction.getXu(shopItem)) {
            GameCanvas.showMessage("Không đủ tiền");
            return;
        }
        FarmController.getInstance().acceptQuestForXu();
    }
}
