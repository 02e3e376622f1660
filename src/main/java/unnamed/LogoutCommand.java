package unnamed;

import main.GameCanvas;

/// <summary>
/// Shows the wait message and reconnects.
/// </summary>
final class LogoutCommand implements Command2 {
    
    public final void execute() {
        // Any exception from either call is printed and not rethrown.
        try {
            GameCanvas.showWaitMessage();
            ServerListManager.reconnect();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
