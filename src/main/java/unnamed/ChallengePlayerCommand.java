package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Displays a list of the other seated players to pick from.
 */
final class ChallengePlayerCommand implements Command2 {

    private final GameTable table;

    ChallengePlayerCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        Vector playerButtons = new Vector();
        
        // Build list of the other seated players
        for (int i = 0; i < table.seats.length; i++) {
            // table.seats must be non-null here. Empty seats (id -1) and the local player are
            // skipped.
            int playerId = table.seats[i].id;
            if (playerId != -1 && playerId != LongVuongMidlet.m_myPlayerInfo.id) {
                SlotCard opponent = table.seats[i];
                // Each button passes the chosen seat's SlotCard to TableAddFriendAction.
                playerButtons.addElement(
                    new Button(opponent.name, new TableAddFriendAction(this, opponent))
                );
            }
        }
        
        // Show player selection or empty notification
        if (playerButtons.size() > 0) {
            GameCanvas.loadingScreen.show(playerButtons, 0);
        } else {
            // Shown when every other seat is empty.
            GameCanvas.showMessage("Không có người chơi");
        }
    }
}
