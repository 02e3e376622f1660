package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Toggles the current player's ready state at the table.
 * Requires enough money to match the table's bet amount.
 */
final class ToggleBetReadyCommand implements Command2 {

    private final GameTable table;

    ToggleBetReadyCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        // Cannot ready up during active gameplay
        if (table.paused) {
            // A table that is paused counts as a game in progress.
            GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
            return;
        }

        // Check if player has enough money to cover the table's bet
        if (LongVuongMidlet.m_myPlayerInfo.getValue(2) < table.bet) {
            // Compares the balance of money type 2 with table.bet; an equal amount is enough.
            GameCanvas.showMessage("Không đủ tiền cược");
            return;
        }

        // Toggle ready state and notify server
        table.myReady = !table.myReady;
        GameCanvas.showLoading("Xin chờ");
        // myReady has already been flipped, so the server gets the new state.
        FarmController.getInstance().setReady(
            table.zoneId,
            table.tableId,
            table.myReady
        );
    }
}
