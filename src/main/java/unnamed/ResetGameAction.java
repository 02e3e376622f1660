package unnamed;

final class ResetGameAction implements Command2 {

	ResetGameAction(OptionsScreen owner) {
	}

	public final void execute() {
		FarmScreen v_farmScreen = FarmScreen.getInstance();
		v_farmScreen.openShop();
	}
}
