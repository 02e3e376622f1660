package unnamed;

/**
 * "Đăng ký" in the login menu: shows the register fields, which slide in again.
 */
final class TabSwitchOnAction implements Command2 {
    private final LoginScreen screen;

    TabSwitchOnAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.forgotMode = false;
        screen.registerMode = true;
        screen.resetPositions();
    }
}
