package unnamed;

/**
 * "Thu hoạch" on one plot; the -10 reply credits the harvest.
 */
final class HarvestMenuAction implements Command2 {
    private final FarmScreen screen;

    HarvestMenuAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmController.getInstance().harvest(screen.selectedIndex[0]);
    }
}
