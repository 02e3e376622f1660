package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * "Cập nhật phiên bản": asks, then opens the suite's download address (MIDlet-Jar-URL), from
 * which the phone installs the current version.
 */
final class AskUpdateAction implements Command2 {

    AskUpdateAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn cập nhật phiên bản mới?",
                new OpenLinkAction(LongVuongMidlet.instance.getAppProperty("MIDlet-Jar-URL")));
    }
}
