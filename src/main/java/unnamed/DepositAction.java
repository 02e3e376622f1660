/*
 * Opens the shared input dialog with a prompt, DepositSubmitAction as its submit command and 1 as
 * its last argument, then makes it the active dialog. getMenuAction lets the submit command reach
 * the player menu.
 */
package unnamed;

final class DepositAction implements Command2 {
    private final PlayerMenuAction menuAction;

    DepositAction(PlayerMenuAction playerMenuAction) {
        menuAction = playerMenuAction;
    }

    public final void execute() {
        main.GameCanvas.sharedData.show("Ti\u1ec1n c\u01b0\u1ee3c", new DepositSubmitAction(this), 1);
        SharedData dialog = main.GameCanvas.sharedData;
        main.GameCanvas.activeDialog = dialog;
    }

    static PlayerMenuAction getMenuAction(DepositAction action) {
        return action.menuAction;
    }
}
