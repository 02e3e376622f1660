/*
 * Opens the shared input dialog with a prompt, TradeCommand as its submit command and 3 as its
 * last argument, then makes it the active dialog. getMenuAction lets TradeCommand reach the player
 * menu.
 */
package unnamed;

final class PasswordAction implements Command2 {
    private final PlayerMenuAction menuAction;

    PasswordAction(PlayerMenuAction playerMenuAction) {
        menuAction = playerMenuAction;
    }

    public final void execute() {
        main.GameCanvas.sharedData.show("M\u1eadt kh\u1ea9u", new TradeCommand(this), 3);
        SharedData dialog = main.GameCanvas.sharedData;
        main.GameCanvas.activeDialog = dialog;
    }

    static PlayerMenuAction getMenuAction(PasswordAction action) {
        return action.menuAction;
    }
}
