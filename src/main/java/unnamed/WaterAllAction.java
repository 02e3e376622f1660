package unnamed;

import main.GameCanvas;

/**
 * "Tưới nước" for the whole farm (paid in Xu): asks, then LogoutAction sends it; -65 answers.
 */
final class WaterAllAction implements Command2 {

    WaterAllAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn tưới nước toàn bộ?", new LogoutAction(this));
    }
}
