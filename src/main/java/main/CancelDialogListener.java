/*
 * Command that closes the active dialog through GameCanvas.closeDialog, which also clears its
 * spinner.
 */
package main;

import unnamed.Command2;

final class CancelDialogListener implements Command2 {

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
