package unnamed;

import main.GameCanvas;

/**
 * Run by SmsSender once the SMS is sent.
 */
final class SmsSentHandler implements Command2 {

    SmsSentHandler(Command2 sender) {
    }

    public final void execute() {
        GameCanvas.showMessage("Tin nhắn đã được gửi");
    }
}
