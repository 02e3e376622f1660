package unnamed;

import java.util.Vector;

import main.GameCanvas;

/// <summary>
/// Shows the table's action menu, including the Gcoin exchange entry.
/// </summary>
final class ExchangeMenuCommand implements Command2 {

    private final GameTable table;

    ExchangeMenuCommand(GameTable table) {
        this.table = table;
    }

    public final void execute() {
        // Build action menu with table commands
        Vector actionMenu = new Vector();
        // The menu order is message, friend, info, Gcoin exchange, leave.
        actionMenu.addElement(table.messageButton);
        actionMenu.addElement(table.friendButton);
        actionMenu.addElement(table.infoButton);
        
        // Add the Gcoin exchange entry
        actionMenu.addElement(new Button("Đổi Gcoin", new ResetGameAction(this)));
        
        // Leave is added after the exchange entry, so it stays last.
        actionMenu.addElement(table.leaveButton);
        
        // Show the action menu
        GameCanvas.loadingScreen.show(actionMenu, 0);
    }
}
