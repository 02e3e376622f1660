package unnamed;

/**
 * "Mật khẩu bảo vệ" in the farm's Menu: opens the protection-code form.
 */
final class ProtectionCodeAction implements Command2 {

    ProtectionCodeAction(FarmMenuAction menu) {
    }

    public final void execute() {
        FarmScreen.getInstance().showSetPasswordDialog();
    }
}
