package unnamed;

import main.GameCanvas;

/**
 * Friend list "Giao dịch", which the game does not offer yet.
 */
final class UnderConstructionAction implements Command2 {

    UnderConstructionAction(OpenMainMenuAction menu) {
    }

    public final void execute() {
        GameCanvas.showMessage("Chức năng đang được xây dựng");
    }
}
