/*
 * Command that opens the games menu on the shared FarmScreen instance.
 */
package unnamed;

final class ShowGamesAction implements Command2 {

	ShowGamesAction(GameMenuAction game) {
	}

	public final void execute() {
		FarmScreen.getInstance().showGamesMenu();
	}

}
