package unnamed;

import main.GameCanvas;

/**
 * Leaves the current game table.
 * If the game is running, shows a forfeit warning before leaving.
 */
final class LeaveRoomCommand implements Command2 {

    private final GameTable table;

    LeaveRoomCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        // Warn player if leaving will cause a forfeit loss
        if (table.paused) {
            // While paused, leaving waits for the player to confirm; ShowInfoAction receives this
            // command.
            GameCanvas.showConfirm(
                "Nếu thoát game bạn sẽ bị xử thua. Bạn có muốn thoát",
                new ShowInfoAction(this)
            );
            return;
        }
        
        // Immediately leave if no active game
        GameTable.exitTable(table);
    }

    /**
     * Lets code that holds only the command reach its private table.
     */
    static GameTable getTable(LeaveRoomCommand command) {
        return command.table;
    }
}
