/*
 * Runs the action of the button that FarmScreen.getPickUpMoneyButton returns for this friend
 * screen's farm screen.
 */
package unnamed;

final class ForwardAction implements Command2
{
	private final FriendScreen screen;
	
	ForwardAction(final FriendScreen screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		FarmScreen.getPickUpMoneyButton(FriendScreen.getFarmScreen(this.screen)).action.execute();
	}
}
