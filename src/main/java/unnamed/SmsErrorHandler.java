package unnamed;

import main.GameCanvas;

/**
 * Run by SmsSender when the SMS could not be sent.
 */
final class SmsErrorHandler implements Command2 {

    SmsErrorHandler(Command2 sender) {
    }

    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn không thành công");
    }
}
