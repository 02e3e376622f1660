package unnamed;

import main.GameCanvas;

/**
 * Sends the text typed into the shared field as the password for the table reached through the
 * action's menu action, using that table's zone and table ids.
 */
final class TradeCommand implements Command2 {

    private final PasswordAction action;

    TradeCommand(PasswordAction action) {
        this.action = action;
    }

    public final void execute() {
        FarmController.getInstance().sendTablePassword(PlayerMenuAction.getTable(PasswordAction.getMenuAction(this.action)).zoneId, PlayerMenuAction.getTable(PasswordAction.getMenuAction(this.action)).tableId, GameCanvas.sharedData.field.getText());
        // The dialog closes only after the field text has been read and sent.
        GameCanvas.closeDialog();
    }
}
