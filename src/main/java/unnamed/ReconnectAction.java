/*
 * Shows the waiting screen, then asks the farm controller to reconnect.
 */
package unnamed;

final class ReconnectAction implements Command2 {
    ReconnectAction(GameMessageHandler handler) {
    }

    public final void execute() {
        main.GameCanvas.showLoading("Xin ch\u1edd");
        FarmController.getInstance().reconnect();
    }
}
