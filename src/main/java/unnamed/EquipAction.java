package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class EquipAction implements Command2 {

    private final FarmScreen farmScreen;
    private final int header;
    private final int owner;

    EquipAction(FarmScreen farmscreen, int i, int j) {
        farmScreen = farmscreen;
        header = i;
        owner = j;
    }

    /**
     * Sets equip slots 0 and 1, removes the center button, puts the farm screen's rescue button on
     * the left, then closes the dialog.
     */
    public final void execute() {
        LongVuongMidlet.m_myPlayerInfo.subtractMoney(header, 0);
        LongVuongMidlet.m_myPlayerInfo.subtractMoney(owner, 1);
        QuestScreen.getInstance().centerButton = null;
        QuestScreen.getInstance().leftButton = FarmScreen.getRescueButton(farmScreen);
        GameCanvas.closeDialog();
    }
}
