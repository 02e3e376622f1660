package unnamed;

final class LogoutAction implements Command2 {
    LogoutAction(WaterAllAction waterAllAction) {
    }

    public final void execute() {
        // The active dialog is cleared after logout.
        NetworkClient.getInstance().logout();
        main.GameCanvas.activeDialog = null;
    }
}
