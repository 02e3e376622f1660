package unnamed;

import main.GameCanvas;

/**
 * Unless ItemListScreen is already in state 1, asks FarmController for tab 1 and shows a "Xin chờ"
 * loading message.
 */
final class TabOneCommand implements Command2 {

    TabOneCommand(FarmScreen farmScreen) {
    }

    public final void execute() {
        if (ItemListScreen.state != 1) {
            FarmController.getInstance().requestTab(1);
            GameCanvas.showLoading("Xin chờ");
        }
    }
}
