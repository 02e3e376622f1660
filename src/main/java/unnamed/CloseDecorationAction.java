package unnamed;

/**
 * "Đóng" in decoration mode: back to the plots.
 */
final class CloseDecorationAction implements Command2 {
    private final FarmScreen screen;

    CloseDecorationAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmScreen.setMoveMode(screen, false);
        screen.mode = 0;
        screen.rightButton = FarmScreen.getExecuteButton(screen);
    }
}
