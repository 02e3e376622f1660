package unnamed;

/**
 * "Bỏ lượt": the server answers with packet 12.
 */
final class PassCommand implements Command2 {
    private final PlayBoard board;

    PassCommand(PlayBoard board) {
        this.board = board;
    }

    public final void execute() {
        FarmController.getInstance().passTurn(board.zoneId, board.tableId);
    }
}
