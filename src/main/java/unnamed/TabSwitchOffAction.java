package unnamed;

/**
 * "Đăng nhập" in the register menu: back to the login fields. Focus leaves the hidden confirm field.
 */
final class TabSwitchOffAction implements Command2 {
    private final LoginScreen screen;

    TabSwitchOffAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.registerMode = false;
        screen.forgotMode = false;
        if (screen.confirmInput.focused) {
            screen.confirmInput.focused = false;
            screen.accountInput.focused = true;
            screen.rightButton = screen.accountInput.inputButton;
        }
        screen.resetPositions();
    }
}
