package unnamed;

/**
 * "Bắt bọ" on the selected plot of the farm being shown (own or a friend's); -23 answers.
 */
final class CatchAction implements Command2 {
    private final FarmScreen screen;

    CatchAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmController.getInstance().catchBugs(screen.farmOwnerId, screen.selectedIndex[0]);
    }
}
