package unnamed;

import main.GameCanvas;

/**
 * Confirmed leaving in the middle of a game.
 */
final class ShowInfoAction implements Command2 {
    private final LeaveRoomCommand command;

    ShowInfoAction(LeaveRoomCommand command) {
        this.command = command;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        GameTable.exitTable(LeaveRoomCommand.getTable(this.command));
    }
}
