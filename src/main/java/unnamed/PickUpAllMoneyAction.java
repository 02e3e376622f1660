package unnamed;

import main.GameCanvas;

final class PickUpAllMoneyAction implements Command2 {

    PickUpAllMoneyAction(BorrowMoneyAction action) {
    }

    /**
     * Sends the whole-farm money pick-up and clears the active dialog field directly.
     */
    public final void execute() {
        FarmController.getInstance().pickUpAllMoney();
        GameCanvas.activeDialog = null;
    }
}
