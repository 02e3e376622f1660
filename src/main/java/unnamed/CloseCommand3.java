package unnamed;

/**
 * Closes only the dialog it was built with.
 */
final class CloseCommand3 implements Command2 {
    private final PopupDialog dialog;

    CloseCommand3(PopupDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        dialog.close();
    }
}
