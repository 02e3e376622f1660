package unnamed;

import main.GameCanvas;

final class ResetStateCommand implements Command2
{

	ResetStateCommand(FarmScreen screen)
	{
	}

	/**
	 * Closes the item list, then shows the detail popup only if a card is selected.
	 */
	public final void execute()
	{

		(CharacterListScreen.getInstance()).onClose();
		SlotDetailPopup.getInstance();
		SlotCard card;
		if ((card = (SlotCard) (CharacterListScreen.getInstance()).getSelectedItem()) != null)
		{
			SlotDetailPopup.getInstance().setContent(card.name, card.hint, card.hint2);
			SlotDetailPopup.getInstance().show(GameCanvas.currentScreen);
		}
		BaseScreen.scrollOffset = 0;

		// Queued senders and messages are cleared together, and only when both hold entries.
		if (!FarmScreen.pendingSenders.isEmpty() && FarmScreen.pendingMessages.size() != 0)
		{
			FarmScreen.pendingSenders.removeAllElements();
			FarmScreen.pendingMessages.removeAllElements();
		}

	}
}
