/*
 * Command that, when executed, closes the PopupDialog passed to its constructor.
 */
package unnamed;

final class ClosePopupCommand implements Command2 {
    private final PopupDialog dialog;

    ClosePopupCommand(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        dialog.close();
    }
}
