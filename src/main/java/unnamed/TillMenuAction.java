package unnamed;

/**
 * "Làm đất": clears the crop of the selected plot; the -17 reply with no flower empties it.
 */
final class TillMenuAction implements Command2 {
    private final FarmScreen screen;

    TillMenuAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmController.getInstance().till(screen.selectedIndex[0]);
    }
}
