package unnamed;

/// <summary>
/// Resumes the ChatScreen it was created for.
/// </summary>
final class ResumeCommand implements Command2 {

    private final ChatScreen chatScreen;

    ResumeCommand(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
    }

    public final void execute() {
        // Calls the static ChatScreen.resume with the screen captured at construction.
        ChatScreen.resume(chatScreen);
    }
}
