/*
 * Opens the farm item chooser, selects shop tab 2 and closes the current dialog.
 */
package unnamed;

final class ExchangeConfirmAction implements Command2 {
    ExchangeConfirmAction(MarkerMenu menu) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
        ShopPanel.getInstance().selectTab(2);
        main.GameCanvas.closeDialog();
    }
}
