package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * "Về nhà" while visiting a friend: loads the own farm again (-7).
 */
final class ExitAppAction implements Command2 {
    private final FarmScreen screen;

    ExitAppAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.visitingFriend = null;
        screen.rightButton = FarmScreen.getExecuteButton(screen);
        GameCanvas.showLoading("Xin chờ");
        FarmController.getInstance().visitFriend(LongVuongMidlet.m_myPlayerInfo.id);
    }
}
