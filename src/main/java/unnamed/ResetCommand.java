/*
 * Opens the farm item chooser and closes the current dialog.
 */
package unnamed;

final class ResetCommand implements Command2 {
    ResetCommand(SpotMenu menu) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
        main.GameCanvas.closeDialog();
    }
}
