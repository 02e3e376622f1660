package unnamed;

import main.GameCanvas;

/**
 * Runs on the SMS thread when the login screen's message could not be sent.
 */
final class SmsErrorAction implements Command2 {

    SmsErrorAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
