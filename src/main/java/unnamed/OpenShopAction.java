package unnamed;

final class OpenShopAction implements Command2
{
	private final FarmScreen screen;
	
	OpenShopAction(final FarmScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * Stores the pot of the screen's first selected index, with -1 as the second argument.
	 */
	public final void execute() {
		FarmController.getInstance().storePot(this.screen.selectedIndex[0], -1);
	}
}
