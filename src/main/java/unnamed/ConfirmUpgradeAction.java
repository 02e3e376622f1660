package unnamed;

import main.GameCanvas;

/**
 * "Có" on a pot-upgrade quote (-24): sends the negated currency code (dx) and the plot (dy).
 */
final class ConfirmUpgradeAction implements Command2 {

	private final int dx;
	private final int dy;

	ConfirmUpgradeAction(FarmScreen farm, int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public final void execute() {
		FarmController.getInstance().upgradePot(-this.dx, this.dy);
		GameCanvas.closeDialog();
	}
}
