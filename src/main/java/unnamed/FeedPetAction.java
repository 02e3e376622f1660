/*
 * Feeds the pet selected in the character list through FarmController when its hasLabel flag is
 * set; otherwise it shows a message.
 */
package unnamed;

import main.GameCanvas;

final class FeedPetAction implements Command2 {

	FeedPetAction(FeedAnimalMenuAction owner) {
	}

	public final void execute() {
		// The loading message is shown before the check, so it comes up on both paths.
		GameCanvas.showLoading("Xin chờ");
		WanderingCharacter selectedPet = (WanderingCharacter) CharacterListScreen
				.getInstance().getSelectedItem();
		if (selectedPet.hasLabel == true) {
			FarmController.getInstance().feedPet(
					selectedPet.id);
		} else {
			GameCanvas.showMessage("Vật nuôi đã no!");
		}
	}
}
