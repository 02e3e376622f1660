package unnamed;

/// <summary>
/// Hands the current table to the chat panel and activates it.
///</summary>
final class SetSelectedRoomCommand implements Command2 {

    /**
     * The screen argument is not stored.
     */
    SetSelectedRoomCommand(RoomSelectScreen roomSelectScreen) {
    }

    public final void execute() {
        // The chat panel takes whatever GameTable.currentTable holds when this runs.
        ChatPanel.getInstance().currentTable = GameTable.currentTable;
        ChatPanel.getInstance().isActive = true;
    }
}
