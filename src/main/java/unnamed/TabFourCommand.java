package unnamed;

import main.GameCanvas;

/**
 * Unless ItemListScreen is already in state 4, shows a "Xin chờ" loading message and asks
 * FarmController for tab 4.
 */
final class TabFourCommand implements Command2 {

    TabFourCommand(FarmScreen farmScreen) {
    }

    public final void execute() {
        if (ItemListScreen.state != 4) {
            GameCanvas.showLoading("Xin chờ");
            FarmController.getInstance().requestTab(4);
        }
    }
}
