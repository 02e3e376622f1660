package unnamed;

import main.GameCanvas;

/**
 * Runs on the SMS thread when the login screen's message was sent.
 */
final class SendMessageSuccessAction implements Command2 {

    SendMessageSuccessAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showMessage("Đã gửi tin nhắn, vui lòng chờ kết quả");
    }
}
