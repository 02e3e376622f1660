/*
 * Command that opens the exchange screen through FarmScreen's static method.
 */
package unnamed;

final class ResetGameAction implements Command2 {

	ResetGameAction(ExchangeMenuCommand owner) {
	}

	public final void execute() {
		FarmScreen.getInstance();
		FarmScreen.showExchangeScreen();
	}
}
