package unnamed;

import main.GameCanvas;

/// <summary>
/// Sends a request for the player selected in the item list menu.
/// If the list is empty, displays a "no friends" message.
/// </summary>
final class FriendCommand implements Command2 {

    private final GameTable table;

    FriendCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        // getSelectedItem runs only when the list has entries, and its result must be a SlotCard.
        if (CharacterListScreen.getInstance().getItemCount() > 0) {
            SlotCard selected = (SlotCard) CharacterListScreen.getInstance().getSelectedItem();
            FarmController.getInstance().invitePlayer(table.zoneId, table.tableId, selected.id);
            // The return skips the no-friends message.
            return;
        }
        GameCanvas.showMessage("Không có bạn bè");
    }
}
