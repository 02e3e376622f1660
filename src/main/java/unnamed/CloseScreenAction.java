package unnamed;

/**
 * "Đóng" of a screen opened over another one: back to that one.
 */
final class CloseScreenAction implements Command2 {

    private final BaseScreen screen;

    CloseScreenAction(BaseScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (screen.parentScreen != null) {
            screen.parentScreen.show();
        }
    }
}
