/*
 * Closes the given CharacterListScreen through its onClose each time the command runs.
 */
package unnamed;

final class ExitCharacterListCommand implements Command2 {
    private final CharacterListScreen screen;

    ExitCharacterListCommand(CharacterListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.onClose();
    }
}
