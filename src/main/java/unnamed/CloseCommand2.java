package unnamed;

import main.GameCanvas;

final class CloseCommand2 implements Command2 {

    CloseCommand2(BorrowMoneyAction action) {
    }

    /**
     * Sends the close request and clears the active dialog field directly.
     */
    public final void execute() {
        FarmController.getInstance().sendClose();
        GameCanvas.activeDialog = null;
    }
}
