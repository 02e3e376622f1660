/*
 * Command behind showMenu's blank-labelled button; hides the dialog by nulling
 * GameCanvas.activeDialog.
 */
package main;

import unnamed.Command2;

final class DialogDismissListener implements Command2 {

	public final void execute() {
		GameCanvas.activeDialog = null;
	}
}
