package unnamed;

/**
 * "Quên mật khẩu" in the login menu: forgot mode, where only the account field is shown and the
 * centre button sends the request.
 */
final class ShowResultAction implements Command2 {
    private final LoginScreen screen;

    ShowResultAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.registerMode = false;
        screen.forgotMode = true;
        screen.passwordInput.focused = false;
        screen.confirmInput.focused = false;
        screen.accountInput.focused = true;
        screen.rightButton = screen.accountInput.inputButton;
        screen.resetPositions();
    }
}
