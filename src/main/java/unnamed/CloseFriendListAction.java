/*
 * Closes the friend list screen it was built with through that screen's onClose.
 */
package unnamed;

final class CloseFriendListAction implements Command2 {

    private final FriendListScreen screen;

    CloseFriendListAction(FriendListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onClose();
    }
}
