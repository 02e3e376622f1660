/*
 * Command behind the list dialog's OK button; closes whatever dialog is active through
 * GameCanvas.closeDialog.
 */
package main;

import unnamed.Command2;

final class CloseListDialogListener implements Command2 {

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
