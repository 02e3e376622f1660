/*
 * Parses the bet from the shared prompt and finds the table through the deposit action's menu. It
 * then sends the bet with that table's zone and table ids.
 */
package unnamed;

import main.GameCanvas;

/**
 * Sends the bet typed in the shared prompt; the table's bet packet answers.
 */
final class DepositSubmitAction implements Command2 {
    private final DepositAction action;

    DepositSubmitAction(DepositAction action) {
        this.action = action;
    }

    public final void execute() {
        GameTable table = PlayerMenuAction.getTable(DepositAction.getMenuAction(this.action));
        int bet;
        // The text is trimmed, so " 500 " becomes 500. Empty or non-numeric text shows "Số tiền
        // không hợp lệ" and leaves the prompt open.
        try {
            bet = Integer.parseInt(GameCanvas.sharedData.field.getText().trim());
        } catch (NumberFormatException e) {
            GameCanvas.showMessage("Số tiền không hợp lệ");
            return;
        }
        // The dialog closes only after a valid parse.
        GameCanvas.closeDialog();
        FarmController.getInstance().setTableBet(table.zoneId, table.tableId, bet);
    }
}
