/*
 * Closes the dialog, then compares the player's value at index 0 with the action's gold amount and
 * either reports the shortfall or asks FarmController to accept the quest for gold.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class CraftCommand implements Command2 {

    private final QuestRewardAction action;

    CraftCommand(QuestRewardAction quest) {
        this.action = quest;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        if (LongVuongMidlet.m_myPlayerInfo.getValue(0) < QuestRewardAction.getGold(this.action)) {
            GameCanvas.showMessage("Không đủ tiền");
            return;
        }
        // No local deduction happens here, unlike the coin purchase in BuyCommand.
        FarmController.getInstance().acceptQuestForGold();
    }
}
