/*
 * Handles the buy choice: closes the dialog and, when the player's value at index 1 covers the
 * action's cost, completes the quest through FarmController, deducts that cost and refreshes the
 * shop panel.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class BuyCommand implements Command2 {

    private final CoinRewardAction action;

    BuyCommand(
            CoinRewardAction action) {
        this.action = action;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        if (LongVuongMidlet.m_myPlayerInfo.getValue(1) < CoinRewardAction.getCost(this.action)) {
            // Shortfall: only the "not enough money" message is shown, with nothing sent or
            // deducted.
            GameCanvas.showMessage("Không đủ tiền");
            return;
        }
        FarmController.getInstance().completeQuestForXu();
        LongVuongMidlet.m_myPlayerInfo.subtractMoney(CoinRewardAction.getCost(this.action), 1);
        ShopPanel.getInstance().refresh();
    }
}
