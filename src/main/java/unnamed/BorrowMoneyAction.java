package unnamed;

import main.GameCanvas;

/**
 * "Lượm tiền" for the whole farm (paid in Xu): asks, then PickUpAllMoneyAction sends it; -66 answers.
 */
final class BorrowMoneyAction implements Command2 {

    BorrowMoneyAction(FarmScreen screen) {
    }

    public final void execute() {
        GameCanvas.showConfirm("Bạn có muốn lượm tiền toàn bộ?", new PickUpAllMoneyAction(this));
    }
}
