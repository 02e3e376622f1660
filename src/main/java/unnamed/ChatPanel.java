/*
 * Lazily created singleton that holds a chat input field laid across the bottom of the screen,
 * plus three buttons whose actions each receive this panel.
 */
package unnamed;

public final class ChatPanel {
    private static ChatPanel instance;

    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    protected ChatPanel() {
        panel = new InputField();
        panel.x = 0;
        // The field sits 22 pixels above the bottom margin and is one text row plus 2 pixels high.
        panel.y = main.GameCanvas.screenHeight - main.GameCanvas.margin - 22;
        panel.width = main.GameCanvas.screenWidth;
        panel.height = BaseScreen.rowHeight + 2;
        panel.focused = true;
        panel.setMode(40);
    }

    public InputField panel;
    public boolean isActive = false;
    /** Where the typed line goes: the table the panel was opened for. */
    public ChatListener target;
    long lastUpdate;
    /**
     * Field initializers run before the constructor body, so these buttons already exist when the
     * input field is built.
     */
    public Button closeButton = new Button("\u0110\u00f3ng", new ClearInputAction(this));
    public Button chatButton = new Button("Chat", new ChatAction(this));
    public Button deleteButton = new Button("X\u00f3a", new DeleteChatAction(this));
}
