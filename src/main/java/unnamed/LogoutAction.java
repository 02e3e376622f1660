package unnamed;

final class LogoutAction implements Command2 {
    LogoutAction(WaterAllAction waterAllAction) {
    }

    public final void execute() {
        // Yes on WaterAllAction's confirm: the water-all request (-65), then the dialog is cleared.
        FarmController.getInstance().waterAll();
        main.GameCanvas.activeDialog = null;
    }
}
