/*
 * Builds a new item list each time the menu opens: four entries made here (password, bet, sending
 * a player away, Gcoin exchange) and the table's shared buttons. It then hands the list to the
 * loading screen with index 0.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The table owner's "Menu": password, bet, inviting a friend, sending a player away, and the
 * entries every player has.
 */
final class PlayerMenuAction implements Command2 {
    private final GameTable table;

    PlayerMenuAction(GameTable table) {
        this.table = table;
    }

    /**
     * Lets the nested actions reach the table they act on.
     */
    static GameTable getTable(PlayerMenuAction action) {
        return action.table;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Button("Mật khẩu", new PasswordAction(this)));
        items.addElement(new Button("Tiền cược", new DepositAction(this)));
        items.addElement(table.inviteButton);
        items.addElement(new Button("Mời ra", new ListPlayersAction(this)));
        items.addElement(table.messageButton);
        items.addElement(table.friendButton);
        items.addElement(table.infoButton);
        items.addElement(new Button("Đổi Gcoin", new ResetDataAction(this)));
        items.addElement(table.leaveButton);
        GameCanvas.loadingScreen.show(items, 0);
    }
}
