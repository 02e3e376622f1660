/*
 * Checks the amount in the shared prompt against the player's Gcoin, then sends the exchange and
 * shows a wait notice.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Sends the Gcoin to Gold exchange for the amount typed in the prompt.
 */
final class ConfirmExchangeAction implements Command2 {

    ConfirmExchangeAction(ExchangeInfoAction owner) {
    }

    public final void execute() {
        int amount = GameCanvas.sharedData.field.getValue();
        // Zero or negative amounts are refused.
        if (amount <= 0) {
            GameCanvas.showMessage("Số Gcoin phải lớn hơn 0");
            return;
        }
        // The balance is value slot 2 of the player card; with 50 held and 80 typed, "Không đủ
        // Gcoin" shows and nothing is sent.
        if (LongVuongMidlet.m_myPlayerInfo.getValue(2) < amount) {
            GameCanvas.showMessage("Không đủ Gcoin");
            return;
        }
        FarmController.getInstance().exchangeGcoin(amount);
        GameCanvas.showLoading("Xin chờ");
    }
}
