/*
 * Holds a reward of Gold, Xu, experience and level given to the constructor. Running it closes the
 * dialog first, then adds Gold as money type 0 and Xu as type 1 to the local player before
 * applying experience and level.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class StatsUpdateAction implements Command2 {

    private final short gold;
    private final short xu;
    private final int level;
    private final short experience;

    StatsUpdateAction(FarmScreen farmscreen, short gold, short xu, short experience, int level) {
        this.gold = gold;
        this.xu = xu;
        this.experience = experience;
        this.level = level;
    }

    /**
     * Adds the Gold and Xu rewards, then the experience, and sets the new level.
     */
    public final void execute() {
        GameCanvas.closeDialog();
        LongVuongMidlet.m_myPlayerInfo.addMoney(gold, 0);
        LongVuongMidlet.m_myPlayerInfo.addMoney(xu, 1);
        LongVuongMidlet.m_myPlayerInfo.setLevel(experience, level);
    }
}
