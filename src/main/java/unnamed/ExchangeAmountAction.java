package unnamed;

import main.GameCanvas;

/**
 * OK of the -26 "Nhập mã bảo vệ" prompt: sends the protection code.
 */
final class ExchangeAmountAction implements Command2 {

    ExchangeAmountAction(GameMessageHandler handler) {
    }

    public final void execute() {
        String code = GameCanvas.sharedData.field.getText();
        if (code == null || code.trim().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập mã bảo vệ");
            return;
        }
        FarmController.getInstance().sendProtectionCode(code.trim());
        GameCanvas.showLoading("Xin chờ");
    }
}
