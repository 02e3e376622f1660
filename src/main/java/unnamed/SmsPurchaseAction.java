/*
 * Reads the selected entry from the character list and does nothing when none is selected. A note
 * of 3 or 4 characters sends an SMS whose text joins title, player name and hint with spaces; any
 * other note opens the top-up screen for that entry.
 */
package unnamed;

import main.LongVuongMidlet;

final class SmsPurchaseAction implements Command2 {

    SmsPurchaseAction(FarmScreen farmscreen) {
    }

    public final void execute() {
        TextItem cardinfo;
        if ((cardinfo = (TextItem) CharacterListScreen.getInstance().getSelectedItem()) != null) {
            // short codes of 3 or 4 characters are paid by SMS
            if (cardinfo.note.length() == 4 || cardinfo.note.length() == 3) {
                LongVuongMidlet.sendSMS(new StringBuffer().append(cardinfo.title).append(" ").append(LongVuongMidlet.m_myPlayerInfo.name).append(" ").append(cardinfo.hint).toString(), cardinfo.note, new SmsSentHandler(this), new SmsErrorHandler(this));
            } else {
                TopUpScreen.getInstance().show(cardinfo);
            }
        }
    }
}
