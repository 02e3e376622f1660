package unnamed;

final class SendMessageAction implements Command2 {
    private final String message;
    private final TopUpCardCommand owner;

    SendMessageAction(TopUpCardCommand topUpCardCommand, String s) {
        owner = topUpCardCommand;
        message = s;
    }

    public final void execute() {
        String s1 = "";
        // Only cards in mode "1" send the second field's text. Others send an empty string.
        if (TopUpCardCommand.getOwner(owner).selectedCard.hint.equals("1")) {
            s1 = TopUpScreen.getFields(TopUpCardCommand.getOwner(owner))[1].getText();
        }
        FarmController.getInstance().sendSms(TopUpCardCommand.getOwner(owner).selectedCard.title, s1, message);
        // Closed before the loading screen appears, so it stays on top.
        TopUpCardCommand.getOwner(owner).close();
        main.GameCanvas.showLoading("Xin ch\u1edd");
    }
}
