/*
 * Builds one button per occupied seat at the player's table, skipping empty seats (id -1) and the
 * local player. It shows them as a list, or a message when none remain. Each button's
 * SelectPlayerAction gets that seat's id.
 */
package unnamed;

import java.util.Vector;

final class ListPlayersAction implements Command2 {
    private final PlayerMenuAction menuAction;

    ListPlayersAction(PlayerMenuAction playerMenuAction) {
        menuAction = playerMenuAction;
    }

    public final void execute() {
        Vector vector = new Vector();

        int i;
        for (i = 0; i < PlayerMenuAction.getTable(menuAction).seats.length; ++i) {
            if (PlayerMenuAction.getTable(menuAction).seats[i].id != -1 && PlayerMenuAction.getTable(menuAction).seats[i].id != main.LongVuongMidlet.m_myPlayerInfo.id) {
                vector.addElement(new Button(PlayerMenuAction.getTable(menuAction).seats[i].name, new SelectPlayerAction(this, PlayerMenuAction.getTable(menuAction).seats[i].id)));
            }
        }

        // For seat ids -1, 7, 12 and 9 with local id 12, the list holds the buttons for 7 and 9.
        if (vector.size() > 0) {
            main.GameCanvas.loadingScreen.show(vector, 0);
        } else {
            main.GameCanvas.showMessage("Kh\u00f4ng c\u00f3 ng\u01b0\u1eddi ch\u01a1i");
        }
    }

    static PlayerMenuAction getMenuAction(ListPlayersAction action) {
        return action.menuAction;
    }
}
