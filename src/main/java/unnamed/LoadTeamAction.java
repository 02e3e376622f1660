package unnamed;

import main.GameCanvas;

final class LoadTeamAction implements Command2
{
	private final FarmMenuAction menu;
	
	LoadTeamAction(final FarmMenuAction menu) {
		this.menu = menu;
	}
	
	/**
	 * The first call requests ranking 0 behind a wait message. Once the list is cached, it is shown
	 * directly as category 0.
	 */
	public final void execute() {
		if (GameDataCache.getInstance().levelRanking == null) {
            GameCanvas.showLoading("Xin ch\u1edd");
            FarmController.getInstance().sendCategory(0);
		}
		else {
			FarmMenuAction.getGame(this.menu).selectedCategory = 0;
			FarmMenuAction.getGame(this.menu).showCategoryList(GameDataCache.getInstance().levelRanking);
		}
	}
}
