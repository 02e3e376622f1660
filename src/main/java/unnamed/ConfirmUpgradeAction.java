package unnamed;

import main.GameCanvas;

/**
 * "Có" on a pot-upgrade quote (-24): sends the negated currency code and the plot.
 */
final class ConfirmUpgradeAction implements Command2 {

	private final int currency;
	private final int slot;

	ConfirmUpgradeAction(FarmScreen farm, int currency, int slot) {
		this.currency = currency;
		this.slot = slot;
	}

	public final void execute() {
		FarmController.getInstance().upgradePot(-this.currency, this.slot);
		GameCanvas.closeDialog();
	}
}
