package unnamed;

/**
 * "Tưới nước" on one plot. No reply answers it, so the plot stops asking for water here.
 */
final class PlotWaterAction implements Command2 {
    private final FarmScreen screen;

    PlotWaterAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        int slot = screen.selectedIndex[0];
        FarmController.getInstance().waterPlot(slot);
        screen.plots[slot].hook.needsWater = false;
    }
}
