package unnamed;

import main.GameCanvas;

/// <summary>
/// Opens the message inbox if there are messages and clears the pending
/// queues; otherwise tells the player there are no messages.
/// </summary>
final class ReadMessagesCommand implements Command2 {

    /**
     * The table argument is not stored; the inbox opens for GameTable.instance.
     */
    ReadMessagesCommand(GameTable gameTable) {
    }

    public final void execute() {
        if (MessageBoard.getInstance().messages.size() > 0) {
            MessageBoard.getInstance().open(GameTable.instance);

            // Reset the unread index
            FarmScreen.pendingMessageCount = 0;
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
