package unnamed;

import main.GameCanvas;

/**
 * Unless ItemListScreen is already in state 3, asks FarmController for tab 3 and shows a "Xin chờ"
 * loading message.
 */
final class TabThreeCommand implements Command2 {

    TabThreeCommand(FarmScreen farmScreen) {
    }

    public final void execute() {
        if (ItemListScreen.state != 3) {
            FarmController.getInstance().requestTab(3);
            GameCanvas.showLoading("Xin chờ");
        }
    }
}
