package unnamed;

/**
 * Receiver of a line typed in ChatPanel.
 */
public interface ChatListener {
    void sendChat(String message);
}
