package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Initiates the start of the game for all seated players.
 * Validates that all other players are ready before proceeding,
 * then sends the start command to the server.
 */
final class StartGameCommand implements Command2 {

    private final GameTable table;

    StartGameCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        boolean hasUnreadyPlayer = false;
        int occupiedSeats = 0;

        // With no seats array both counters stay at zero, so the start request is still sent.
        if (table.seats != null) {
            for (int i = 0; i < table.seatCount; i++) {
                // Seats with id -1 are empty. Our own seat counts even when it is not ready.
                if (table.seats[i].id != -1) {
                    // Check if seat is not ready and not ourselves
                    if (!table.seats[i].active
                            && table.seats[i].id != LongVuongMidlet.m_myPlayerInfo.id) {
                        hasUnreadyPlayer = true;
                        // Stops at the first other player who is not ready. occupiedSeats is then
                        // partial but is no longer read.
                        break;
                    }
                    occupiedSeats++;
                }
            }
        }

        // Check if any seat is occupied by an unready player
        if (hasUnreadyPlayer) {
            GameCanvas.showMessage("Còn người chưa sẵn sàng");
            return;
        }

        // Check there is more than one player
        if (occupiedSeats == 1) {
            // Only exactly one occupied seat blocks the start; zero occupied seats gets through
            // this check.
            GameCanvas.showMessage("Chưa đủ người chơi");
            return;
        }

        // All checks passed, start the game
        GameCanvas.showLoading("Xin chờ");
        // Sent only after both checks pass, using this table's zone and table ids.
        FarmController.getInstance().startGame(
            table.zoneId,
            table.tableId
        );
    }
}
