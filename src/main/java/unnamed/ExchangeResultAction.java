package unnamed;

import main.GameCanvas;

/**
 * A choice of the "Đổi Vỏ Sò" offers: asks for that offer (-80 result 1).
 */
final class ExchangeResultAction implements Command2 {
    private final int offer;

    ExchangeResultAction(int offer) {
        this.offer = offer;
    }

    public final void execute() {
        FarmController.getInstance().requestShellExchange(1, offer);
        GameCanvas.closeDialog();
    }
}
