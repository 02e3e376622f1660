package unnamed;

import main.GameCanvas;

final class ResetStateCommand implements Command2
{

	ResetStateCommand(FarmScreen screen)
	{
	}

	/**
	 * Closes the item list, then opens the chat with the selected player, if a card is selected.
	 */
	public final void execute()
	{

		CharacterListScreen.getInstance().onClose();
		MessageBoard.getInstance();
		SlotCard card;
		if ((card = (SlotCard) CharacterListScreen.getInstance().getSelectedItem()) != null)
		{
			MessageBoard.getInstance().setContent(card.id, card.name);
			MessageBoard.getInstance().show(GameCanvas.currentScreen);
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
