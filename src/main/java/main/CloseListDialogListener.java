package main;

import unnamed.Command2;

final class CloseListDialogListener implements Command2 {

	public final void perform() {
		GameCanvas.closeDialog();
	}
}
