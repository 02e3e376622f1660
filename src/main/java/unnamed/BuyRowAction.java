package unnamed;

import main.GameCanvas;

/**
 * Confirms the coral row quoted by -13 state 0: the same request with 1.
 */
final class BuyRowAction implements Command2 {

    BuyRowAction(FarmScreen farmScreen) {
    }

    public final void execute() {
        FarmController.getInstance().buyCoralRow(1);
        GameCanvas.closeDialog();
    }
}
