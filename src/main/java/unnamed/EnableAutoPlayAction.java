/*
 * Asks FarmController to turn auto play on by passing 1.
 */
package unnamed;

final class EnableAutoPlayAction implements Command2 {

	EnableAutoPlayAction(FarmScreen owner) {
	}

	public final void execute() {
		FarmController.getInstance().setAutoPlay(1);
	}
}
