package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class StatsUpdateAction implements Command2 {

    private final short stat1;
    private final short stat2;
    private final int strength;
    private final short stat3;

    StatsUpdateAction(FarmScreen farmscreen, short char1, short char2, short cost, int power) {
        stat1 = char1;
        stat2 = char2;
        stat3 = cost;
        strength = power;
    }

    /**
     * Applies two appearance slots, 0 and 1, then the style with the third value and power.
     */
    public final void execute() {
        GameCanvas.closeDialog();
        LongVuongMidlet.m_myPlayerInfo.addMoney(stat1, 0);
        LongVuongMidlet.m_myPlayerInfo.addMoney(stat2, 1);
        LongVuongMidlet.m_myPlayerInfo.setLevel(stat3, strength);
    }
}
