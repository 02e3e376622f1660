package unnamed;

import main.GameCanvas;

/**
 * A dialog shown as GameCanvas.activeDialog.
 */
public abstract class PopupDialog extends Screen {

	/** Closes this dialog if it is the one showing. */
	public final void close() {
		if (GameCanvas.activeDialog == this) {
			GameCanvas.closeDialog();
		}
	}
}
