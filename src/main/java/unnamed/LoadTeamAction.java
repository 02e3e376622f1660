package unnamed;

import main.GameCanvas;

final class LoadTeamAction implements Command2
{
	private final MainMenuAction2 menu;
	
	LoadTeamAction(final MainMenuAction2 menu) {
		this.menu = menu;
	}
	
	/**
	 * The first call requests ranking 0 behind a wait message. Once the list is cached, it is shown
	 * directly as category 0.
	 */
	public final void execute() {
		if (GameDataCache.getInstance().cachedListL == null) {
            GameCanvas.showLoading("Xin ch\u1edd");
            FarmController.getInstance().sendCategory(0);
		}
		else {
			MainMenuAction2.getGame(this.menu).selectedCategory = 0;
			MainMenuAction2.getGame(this.menu).showCategoryList(GameDataCache.getInstance().cachedListL);
		}
	}
}
