package unnamed;

/**
 * Owner's "Mời ra" on one player: asks the server to send that player away from the table.
 */
final class SelectPlayerAction implements Command2 {
    private final ListPlayersAction action;
    private final int playerId;

    SelectPlayerAction(ListPlayersAction action, int playerId) {
        this.action = action;
        this.playerId = playerId;
    }

    public final void execute() {
        GameTable table = PlayerMenuAction.getTable(ListPlayersAction.getMenuAction(this.action));
        FarmController.getInstance().kickPlayer(table.zoneId, table.tableId, this.playerId);
    }
}
