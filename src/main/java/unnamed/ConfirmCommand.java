/*
 * Confirms the lucky spin: if the spin-wheel screen is not yet visible, it stores the cached lucky
 * version, sends it through FarmController and shows a wait message; otherwise it shows the wheel.
 */
package unnamed;

import main.GameCanvas;

final class ConfirmCommand implements Command2 {

    ConfirmCommand(FarmScreen farmScreen) {
    }

    public final void execute() {
        if (!SpinWheelScreen.visible) {
            SpinWheelScreen.luckyVersion = GameDataCache.getLuckyVersion();
            FarmController.getInstance().sendLuckyVersion(SpinWheelScreen.luckyVersion);
            GameCanvas.showWaitMessage();
            return;
        }
        SpinWheelScreen.getInstance().show();
    }
}
