package unnamed;

import main.GameCanvas;

/**
 * Runs on the SMS thread when the login screen's message could not be sent.
 */
final class SendMessageFailedAction implements Command2 {

    SendMessageFailedAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
