package unnamed;

/**
 * Ranking row "Kết bạn": the same request as the search list's "Kết bạn".
 */
final class AddFriendMenuAction implements Command2 {

    AddFriendMenuAction(OpenFriendMenuAction menu) {
    }

    public final void execute() {
        new AddFriendAction(FarmScreen.getInstance()).execute();
    }
}
