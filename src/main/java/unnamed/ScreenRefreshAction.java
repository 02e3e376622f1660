/*
 * Asks the current FarmScreen instance for a cake amount through askCakeAmount.
 */
package unnamed;

final class ScreenRefreshAction implements Command2
{
	ScreenRefreshAction(final ItemGridPanel itemListMenu) {
	}
	
	public final void execute() {
		FarmScreen.getInstance().askCakeAmount();
	}
}
