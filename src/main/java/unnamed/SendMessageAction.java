/*
 * Sends the top-up request for the selected card through the farm controller, then closes the
 * top-up screen and shows the waiting screen.
 */
package unnamed;

final class SendMessageAction implements Command2 {
    private final String cardNumber;
    private final TopUpCardCommand owner;

    SendMessageAction(TopUpCardCommand topUpCardCommand, String cardNumber) {
        owner = topUpCardCommand;
        this.cardNumber = cardNumber;
    }

    public final void execute() {
        String serial = "";
        // The serial comes from the screen's second field only when the card's hint is "1";
        // otherwise an empty string is sent.
        if (TopUpCardCommand.getOwner(owner).selectedCard.hint.equals("1")) {
            serial = TopUpScreen.getFields(TopUpCardCommand.getOwner(owner))[1].getText();
        }
        FarmController.getInstance().sendSms(TopUpCardCommand.getOwner(owner).selectedCard.title, serial, cardNumber);
        TopUpCardCommand.getOwner(owner).close();
        main.GameCanvas.showLoading("Xin ch\u1edd");
    }
}
