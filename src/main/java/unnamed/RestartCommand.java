package unnamed;

import main.GameCanvas;

/// <summary>
/// Resets the ChatScreen and closes the current GameCanvas dialog.
/// </summary>
final class RestartCommand implements Command2 {

    private final ChatScreen chatScreen;

    RestartCommand(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    public final void execute() {
        // The chat screen is reset first, then the open GameCanvas dialog is closed.
        chatScreen.reset();
        GameCanvas.closeDialog();
    }
}
