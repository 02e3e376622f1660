package unnamed;

/// <summary>
/// Hands the current table to the chat panel and activates it.
///</summary>
final class SetSelectedRoomCommand implements Command2 {

    /**
     * The screen argument is not stored.
     */
    SetSelectedRoomCommand(ChatScreen chatScreen) {
    }

    public final void execute() {
        // The chat panel takes whatever GameTable.instance holds when this runs.
        ChatPanel.getInstance().target = GameTable.instance;
        ChatPanel.getInstance().isActive = true;
    }
}
