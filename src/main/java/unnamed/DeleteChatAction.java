package unnamed;

/**
 * "Xóa": deletes the last character of the chat line.
 */
final class DeleteChatAction implements Command2 {
    private final ChatPanel panel;

    DeleteChatAction(ChatPanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        String text = panel.panel.getText();
        if (text.length() > 0) {
            panel.panel.setText(text.substring(0, text.length() - 1));
        }
    }
}
