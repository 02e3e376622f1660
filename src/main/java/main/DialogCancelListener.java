/*
 * Command that only nulls GameCanvas.activeDialog and leaves the message dialog's spinner flag as
 * it is.
 */
package main;

import unnamed.Command2;

final class DialogCancelListener implements Command2 {

	public final void execute() {
		GameCanvas.activeDialog = null;
	}
}
