package unnamed;

final class ReloadAction2 implements Command2 {

	ReloadAction2(GameMenuAction game) {
	}

	public final void execute() {
		FarmScreen.getInstance().showSocialMenu();
	}

}
