package unnamed;

import main.LongVuongMidlet;

/**
 * "Âm Lượng": opens the volume panel. Up and the left soft key raise the level, down and the
 * middle key lower it, "OK" (GameStartAction) saves it. Without a music player (no volume
 * control) there is no panel.
 */
final class QuantityButtonsAction implements Command2 {
    private final LoginScreen screen;

    QuantityButtonsAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (LongVuongMidlet.volume == null) {
            return;
        }
        LoginScreen.setVolumeMode(screen, true);
        screen.leftButton = new Button("Tăng", new IncreaseVolumeAction(this));
        screen.rightButton = new Button("Giảm", new DecreaseVolumeAction(this));
    }
}
