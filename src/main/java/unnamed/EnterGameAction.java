package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * "Đăng ký" in the server list: connects to the chosen server and registers the account.
 */
final class EnterGameAction implements Command2 {
	private final LoginScreen screen;

	EnterGameAction(LoginScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		GameCanvas.showWaitMessage();
		SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
		FarmController.getInstance().sendKey(Constants.key);
		FarmController.getInstance().sendRegister(this.screen.accountInput.getText(), this.screen.passwordInput.getText());
	}
}
