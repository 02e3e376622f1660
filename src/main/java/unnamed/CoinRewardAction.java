package unnamed;

import main.GameCanvas;

final class CoinRewardAction implements Command2 {

    private final int gold;

    CoinRewardAction(FarmScreen farmscreen, int g) {
        gold = g;
    }

    /**
     * Asks for confirmation quoting the stored amount.
     */
    public final void execute() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + gold + " Xu", new BuyCommand(this));
    }

    static int getCost(CoinRewardAction action) {
        return action.gold;
    }
}
