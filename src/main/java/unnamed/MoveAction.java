package unnamed;

import main.GameCanvas;

final class MoveAction implements Command2 {

	private final int dx;
	private final int dy;

	MoveAction(FarmScreen farm, int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public final void execute() {
		FarmController.getInstance().sendAction(-this.dx, this.dy);
		GameCanvas.closeDialog();
	}
}
