package unnamed;

import main.GameCanvas;

/**
 * "Thoát": asks, then exits through RefreshAction.
 */
final class DownloadGameAction implements Command2 {

    DownloadGameAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn thoát?", new RefreshAction(this));
    }
}
