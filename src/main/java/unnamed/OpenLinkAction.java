package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Opens a URL through the phone. When the phone can only do it after the MIDlet ends
 * (platformRequest returns true), the MIDlet exits.
 */
final class OpenLinkAction implements Command2 {
    private final String url;

    OpenLinkAction(String url) {
        this.url = url;
    }

    public final void execute() {
        GameCanvas.closeDialog();
        try {
            if (url != null && LongVuongMidlet.instance.platformRequest(url)) {
                LoginScreen.exitApp();
            }
            if (url != null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameCanvas.showMessage("Không mở được địa chỉ");
    }
}
