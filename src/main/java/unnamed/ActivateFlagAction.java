package unnamed;

/**
 * Yes to the -93 confirm (the server's terms for auto-harvest, asked by ToggleFlagAction's
 * setAutoHarvest(0)): turns auto-harvest on, so later toggles send 1 at once.
 */
final class ActivateFlagAction implements Command2 {

    ActivateFlagAction(GameMessageHandler handler) {
    }

    public final void execute() {
        FarmScreen.autoHarvestEnabled = true;
        FarmController.getInstance().setAutoHarvest(1);
    }
}
