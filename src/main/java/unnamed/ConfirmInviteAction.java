/*
 * Dismisses the invitation notice by closing the current dialog, and does nothing else.
 */
package unnamed;

import main.GameCanvas;

/**
 * "OK" of the invitation notice.
 */
final class ConfirmInviteAction implements Command2 {

    ConfirmInviteAction(ShowInviteInfoAction action) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
    }
}
