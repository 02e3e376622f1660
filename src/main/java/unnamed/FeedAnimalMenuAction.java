/*
 * Opens the character list on the owning game's animals, with a feed button bound to
 * FeedPetAction. When there are no animals, it shows a confirm that leads to AnimalShopAction
 * instead.
 */
package unnamed;

import main.GameCanvas;

final class FeedAnimalMenuAction implements Command2 {

	private final GameMenuAction owner;

	FeedAnimalMenuAction(GameMenuAction game) {
		this.owner = game;
	}

	public final void execute() {
		// An empty animal list never reaches the list screen.
		if (GameMenuAction.getGame(this.owner).animals.size() > 0) {
			final Button button = new Button("Cho ăn",
					new FeedPetAction(this));
			CharacterListScreen.getInstance().setItems(
					GameMenuAction.getGame(this.owner).animals);
			CharacterListScreen.getInstance().open("Vật nuôi", button, null, null);
		} else {
			GameCanvas.showConfirm(
					"Vui lòng mua tại cửa hàng",
					new AnimalShopAction(this));
		}
	}
}
