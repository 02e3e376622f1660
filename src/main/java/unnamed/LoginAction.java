package unnamed;

import main.GameCanvas;

/**
 * "Chọn" in the server list: connects to the chosen server and logs in.
 */
final class LoginAction implements Command2 {
	private final LoginScreen screen;

	LoginAction(LoginScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		GameCanvas.showWaitMessage();
		LoginScreen.connect(this.screen);
	}
}
