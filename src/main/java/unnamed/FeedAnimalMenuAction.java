package unnamed;

import main.GameCanvas;

final class FeedAnimalMenuAction implements Command2 {

	private final GameMenuAction owner;

	FeedAnimalMenuAction(GameMenuAction game) {
		this.owner = game;
	}

	public final void execute() {
		if (GameMenuAction.getGame(this.owner).foodItems.size() > 0) {
			final Button button = new Button("Cho ăn",
					new FeedPetAction(this));
			ItemListMenu.getInstance().setItems(
					GameMenuAction.getGame(this.owner).foodItems);
			ItemListMenu.getInstance().open("Vật nuôi", button, null, null);
		} else {
			GameCanvas.showConfirm(
					"Vui lòng mua tại cửa hàng",
					new OpenShopAction2(this));
		}
	}
}
