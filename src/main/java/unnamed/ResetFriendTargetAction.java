package unnamed;

/**
 * Friend list "Đóng": back to the farm.
 */
final class ResetFriendTargetAction implements Command2 {

    ResetFriendTargetAction(OpenMainMenuAction menu) {
    }

    public final void execute() {
        CharacterListScreen.getInstance().onClose();
    }
}
