package unnamed;

import main.LongVuongMidlet;

/**
 * Yes of the -48 VIP renewal offer: sends its SMS like SmsAction.
 */
final class VipRenewAction implements Command2 {

    private final TextItem item;

    VipRenewAction(GameMessageHandler handler, TextItem item) {
        this.item = item;
    }

    public final void execute() {
        LongVuongMidlet.sendSMS(new StringBuffer().append(item.title).append(" ").append(item.hint).toString(), item.note,
                new SmsSentHandler(this), new SmsErrorHandler(this));
    }
}
