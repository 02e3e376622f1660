package unnamed;

final class ResetGameAction implements Command2 {

	ResetGameAction(ExchangeMenuCommand owner) {
	}

	public final void execute() {
		FarmScreen v_farmScreen = FarmScreen.getInstance();
		v_farmScreen.showExchangeScreen();
	}
}
