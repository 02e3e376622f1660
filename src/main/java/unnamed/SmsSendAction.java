package unnamed;

import main.LongVuongMidlet;

/**
 * Yes of -38: sends the given text to the given number.
 */
final class SmsSendAction implements Command2 {

    private final String target;
    private final String text;

    SmsSendAction(GameMessageHandler handler, String target, String text) {
        this.target = target;
        this.text = text;
    }

    public final void execute() {
        LongVuongMidlet.sendSMS(text, target, new SmsSentHandler(this), new SmsErrorHandler(this));
    }
}
