package unnamed;

import main.GameCanvas;

/**
 * Prompts for the Gcoin amount; its OK shows the rate (ExchangeInfoAction).
 */
final class ExchangeGcoinToGoldAction implements Command2 {

    ExchangeGcoinToGoldAction(ExchangeScreen screen) {
    }

    public final void execute() {
        GameCanvas.sharedData.show("Số Gcoin muốn đổi", new ExchangeInfoAction(this), 1);
        GameCanvas.activeDialog = GameCanvas.sharedData;
    }
}
