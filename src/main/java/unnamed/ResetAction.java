package unnamed;

/**
 * "Đóng" after planting: drops the "Trồng" button and gives the middle key back to "Thực hiện".
 */
final class ResetAction implements Command2 {
    private final FarmScreen screen;

    ResetAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmScreen.setSelectedButton(screen, null);
        screen.centerButton = null;
        screen.rightButton = FarmScreen.getExecuteButton(screen);
    }
}
