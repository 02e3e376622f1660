package unnamed;

/**
 * "Đóng": empties and closes the chat line.
 */
final class ClearInputAction implements Command2 {
    private final ChatPanel panel;

    ClearInputAction(ChatPanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        panel.panel.setText("");
        panel.isActive = false;
    }
}
