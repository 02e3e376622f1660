package unnamed;

import main.GameCanvas;

final class TabTwoCommand implements Command2 {

    TabTwoCommand(FarmScreen farmScreen) {
    }

    /**
     * "Tiến lên" (mode 2); like the other tabs, only when another one is showing.
     */
    public final void execute() {
        if (ItemListScreen.state != 2) {
            FarmController.getInstance().requestTab(2);
            GameCanvas.showLoading("Xin chờ");
        }
    }
}
