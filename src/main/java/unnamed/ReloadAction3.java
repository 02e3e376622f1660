package unnamed;

/**
 * "Đóng" in decoration mode: back to the plots.
 */
final class ReloadAction3 implements Command2 {
    private final FarmScreen screen;

    ReloadAction3(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmScreen.setMoveMode(screen, false);
        screen.mode = 0;
        screen.rightButton = FarmScreen.getExecuteButton(screen);
    }
}
