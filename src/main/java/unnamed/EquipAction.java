package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class EquipAction implements Command2 {

    private final FarmScreen farmScreen;
    private final int gold;
    private final int xu;

    EquipAction(FarmScreen farmscreen, int i, int j) {
        farmScreen = farmscreen;
        gold = i;
        xu = j;
    }

    /**
     * Subtracts the Gold and Xu, removes the center button, puts the farm screen's rescue button on
     * the left, then closes the dialog.
     */
    public final void execute() {
        LongVuongMidlet.m_myPlayerInfo.subtractMoney(gold, 0);
        LongVuongMidlet.m_myPlayerInfo.subtractMoney(xu, 1);
        QuestScreen.getInstance().centerButton = null;
        QuestScreen.getInstance().leftButton = FarmScreen.getRescueButton(farmScreen);
        GameCanvas.closeDialog();
    }
}
