package unnamed;

import main.GameCanvas;

/**
 * OK of the "Đổi Vỏ Sò" offer: asks for the exchange (-80 result 1).
 */
final class ExchangeResultAction implements Command2 {

    ExchangeResultAction(FarmScreen farmScreen) {
    }

    public final void execute() {
        FarmController.getInstance().requestShellExchange(1, 0);
        GameCanvas.closeDialog();
    }
}
