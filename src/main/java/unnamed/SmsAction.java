/*
 * Sends an SMS whose text is the item's title, a space and its hint, passing item.note along, with
 * SmsSentHandler and SmsErrorHandler for the outcome.
 */
package unnamed;

import main.LongVuongMidlet;

final class SmsAction implements Command2 {
    private final TextItem item;

    SmsAction(GameMessageHandler handler, TextItem textItem) {
        item = textItem;
    }

    public final void execute() {
        LongVuongMidlet.sendSMS(new StringBuffer().append(item.title).append(" ").append(item.hint).toString(), item.note, new SmsSentHandler(this), new SmsErrorHandler(this));
    }
}
