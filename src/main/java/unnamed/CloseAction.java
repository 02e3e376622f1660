package unnamed;

/**
 * Ranking row menu "Đóng": closes the ranking list.
 */
final class CloseAction implements Command2 {

    CloseAction(OpenFriendMenuAction menu) {
    }

    public final void execute() {
        CharacterListScreen.getInstance().onClose();
    }
}
