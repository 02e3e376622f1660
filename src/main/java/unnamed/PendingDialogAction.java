package unnamed;

/**
 * "Có" on the update notice kept from -45: opens its URL.
 */
final class PendingDialogAction implements Command2 {

    PendingDialogAction(FarmScreen screen) {
    }

    public final void execute() {
        new OpenLinkAction(FarmScreen.farmName).execute();
    }
}
