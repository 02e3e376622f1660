/*
 * Command that, when executed, opens the games menu of the shared FarmScreen.
 */
package unnamed;

final class RefreshRankingAction implements Command2 {

	RefreshRankingAction(FriendScreen friendScreen) {
	}

	public final void execute() {
		 FarmScreen.getInstance().showGamesMenu();
	}
}
