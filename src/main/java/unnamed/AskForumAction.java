package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * "Diễn đàn": asks, then opens the forum page, the suite's MIDlet-Info-URL attribute.
 */
final class AskForumAction implements Command2 {

    AskForumAction(LoginScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn vào diễn đàn?",
                new OpenLinkAction(LongVuongMidlet.instance.getAppProperty("MIDlet-Info-URL")));
    }
}
