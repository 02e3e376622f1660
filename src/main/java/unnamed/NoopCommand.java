package unnamed;

/// <summary>
/// A command that does nothing when executed.
/// </summary>
final class NoopCommand implements Command2 {

    /**
     * The ChatScreen argument is not stored, and execute does nothing.
     */
    NoopCommand(ChatScreen chatScreen) {
    }

    public final void execute() {
    }
}
