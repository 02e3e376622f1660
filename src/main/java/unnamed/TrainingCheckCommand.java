package unnamed;

import main.GameCanvas;

/// <summary>
/// Checks the training prerequisites and begins the training session.
/// The player needs at least 10 of each of the items 1-5 and at least 2
/// of item 6. Displays a message listing all requirements if any are
/// unmet, otherwise sends the start training request to the server.
/// </summary>
final class TrainingCheckCommand implements Command2 {

    TrainingCheckCommand(TrainingScreen trainingScreen) {
    }

    public final void execute() {
        // Look up each of the six required item stacks
        Item hoaNguyen = GameDataCache.getInstance().findSpecialItem(1);
        // A null lookup counts as not owning that item, and the null checks run before any amount
        // is read.
        Item kimNguyen = GameDataCache.getInstance().findSpecialItem(2);
        Item mocNguyen = GameDataCache.getInstance().findSpecialItem(3);
        Item thoNguyen = GameDataCache.getInstance().findSpecialItem(4);
        Item thuyNguyen = GameDataCache.getInstance().findSpecialItem(5);
        Item item6 = GameDataCache.getInstance().findSpecialItem(6);

        // 10 of each of items 1-5 + 2 of item 6 required to start
        if (hoaNguyen != null && kimNguyen != null && mocNguyen != null
                && thoNguyen != null && thuyNguyen != null && item6 != null
                && hoaNguyen.quantity >= 10 && kimNguyen.quantity >= 10
                && mocNguyen.quantity >= 10 && thoNguyen.quantity >= 10
                && thuyNguyen.quantity >= 10 && item6.quantity >= 2) {
            // The limits are inclusive: exactly 10 of items 1 to 5 and exactly 2 of item 6 are
            // enough.
            FarmController.getInstance().startTraining();
            GameCanvas.showLoading("Xin chờ");
        } else {
            // Lists every requirement, whichever one failed.
            GameCanvas.showMessage("Để luyện chậu Long Vương, bạn cần 10 Hỏa Nguyên, 10 Kim Nguyên, 10 Mộc Nguyên, 10 Thổ Nguyên, 10 Thủy Nguyên và 2 Vây cá mập");
        }
    }
}
