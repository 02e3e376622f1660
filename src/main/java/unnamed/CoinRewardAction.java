/*
 * Shows a confirm dialog quoting the Xu price held in xu, with a BuyCommand bound to this action;
 * getCost returns that price.
 */
package unnamed;

import main.GameCanvas;

final class CoinRewardAction implements Command2 {

    private final int xu;

    CoinRewardAction(FarmScreen farmscreen, int g) {
        xu = g;
    }

    public final void execute() {
        GameCanvas.showConfirm("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + xu + " Xu", new BuyCommand(this));
    }

    static int getCost(CoinRewardAction action) {
        return action.xu;
    }
}
