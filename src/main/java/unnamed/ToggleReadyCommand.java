package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/// <summary>
/// Toggles the current player's ready state at the game table.
/// Cannot toggle ready while a game is in progress. Also verifies
/// the player has enough bet currency before allowing ready toggle.
/// </summary>
final class ToggleReadyCommand implements Command2 {

    private final GameTable table;

    ToggleReadyCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        // Cannot toggle ready while a game is actively running
        if (table.paused) {
            // A table that is paused counts as a game in progress, so the ready state cannot
            // change.
            GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
            return;
        }

        // Verify the player has enough money to cover the bet amount
        if (LongVuongMidlet.m_myPlayerInfo.getValue(2) < table.bet) {
            // Compares the balance of money type 2 with table.bet; an equal amount is enough.
            GameCanvas.showMessage("Không đủ tiền cược");
            return;
        }

        // Flip the ready state and send it to the server
        table.myReady = !table.myReady;
        GameCanvas.showLoading("Xin chờ");
        // The flag is flipped locally before the request, so the new state is what gets sent.
        FarmController.getInstance().setReady(
            table.zoneId,
            table.tableId,
            table.myReady
        );
    }
}
