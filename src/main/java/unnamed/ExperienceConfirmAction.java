package unnamed;

import main.GameCanvas;

/**
 * Accepts a -81 exchange quote (type 1 pots, type 2 experience and points): the same exchange
 * request with 1 instead of 0, for the same number of toys.
 */
final class ExperienceConfirmAction implements Command2 {

    private final int type;
    private final int toyId;
    private final int amount;

    ExperienceConfirmAction(GameMessageHandler handler, int type, int toyId, int amount) {
        this.type = type;
        this.toyId = toyId;
        this.amount = amount;
    }

    public final void execute() {
        FarmController.getInstance().exchange(1, type, toyId, amount);
        GameCanvas.closeDialog();
    }
}
