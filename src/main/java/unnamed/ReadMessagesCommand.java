package unnamed;

import main.GameCanvas;

/// <summary>
/// Opens the message inbox if there are messages and clears the pending
/// queues; otherwise tells the player there are no messages.
/// </summary>
final class ReadMessagesCommand implements Command2 {

    /**
     * The table argument is not stored; the inbox opens for GameTable.currentTable.
     */
    ReadMessagesCommand(GameTable gameTable) {
    }

    public final void execute() {
        if (MessageManager.getInstance().messages.size() > 0) {
            MessageManager.getInstance().openInbox(GameTable.currentTable);

            // Reset the unread index
            FarmScreen.unreadIndex = 0;
            // The queues are cleared only when both are non-empty; if either is empty, both are
            // left unchanged.
            if (FarmScreen.pendingSenders.isEmpty()
                    || FarmScreen.pendingMessages.isEmpty()) {
                return;
            }

            // Clear pending sender names and pending message queue
            FarmScreen.pendingSenders.removeAllElements();
            FarmScreen.pendingMessages.removeAllElements();
        } else {
            // Only the messages list decides this branch, not the pending queues.
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
