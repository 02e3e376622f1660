/*
 * Closes the dialog, asks the platform to open FarmScreen.farmName, then ends the MIDlet. If the
 * request throws ConnectionNotFoundException, the MIDlet keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.LongVuongMidlet;

final class OpenUrlAction implements Command2 {
    OpenUrlAction(GameMessageHandler handler) {
    }

    public final void execute() {
        try {
            main.GameCanvas.closeDialog();
            LongVuongMidlet.instance.platformRequest(FarmScreen.farmName);
            LongVuongMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }

    }
}
