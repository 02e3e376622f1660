package unnamed;

/**
 * "Chat". In the chat line: sends the typed text to the panel's target and closes the line. In
 * a ranking row's menu: the same chat as the friend list's "Chat".
 */
final class ChatAction implements Command2 {
    private final ChatPanel panel;

    ChatAction(ChatPanel panel) {
        this.panel = panel;
    }

    ChatAction(OpenFriendMenuAction menu) {
        this.panel = null;
    }

    public final void execute() {
        if (panel == null) {
            new ResetStateCommand(FarmScreen.getInstance()).execute();
            return;
        }
        if (panel.target != null) {
            panel.target.sendChat(panel.panel.getText());
        }
        panel.panel.setText("");
        panel.isActive = false;
    }
}
