/*
 * Fetches the farm screen singleton, ignoring the result, then opens the exchange screen.
 */
package unnamed;

final class ResetDataAction implements Command2 {
    ResetDataAction(PlayerMenuAction playerMenuAction) {
    }

    public final void execute() {
        FarmScreen.getInstance();
        FarmScreen.showExchangeScreen();
    }
}
