package unnamed;

import main.GameCanvas;

/**
 * "Giới thiệu": shows the game title with its version.
 */
final class ShowInfoMessageAction implements Command2 {

    ShowInfoMessageAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showMessage(ResourceBank.gameTitle);
    }
}
