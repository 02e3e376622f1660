/*
 * Reads a quantity from the shared text field and, when it parses, is above zero and at most the
 * owned count of toy skillId, sends an exchange for slot and closes the dialog. Otherwise it shows
 * a message and leaves the dialog open.
 */
package unnamed;

import main.GameCanvas;

final class LearnSkillAction implements Command2 {

    private final int slot;
    private final int skillId;

    LearnSkillAction(FarmScreen farmscreen, int i, int j) {
        skillId = i;
        slot = j;
    }

    public final void execute() {
        int quantity;
        try {
            // Empty or non-numeric text fails parsing and stops here with a message.
            quantity = Integer.parseInt(GameCanvas.sharedData.field.getText());
        } catch (Exception ex) {
            GameCanvas.showMessage("Số lượng học đổi không hợp lệ");
            return;
        }
        if (GameDataCache.getInstance().findToy(skillId) == null) {
            GameCanvas.showMessage("Bạn không có loại Hạc này");
            return;
        }
        if (quantity > 0 && quantity <= GameDataCache.getInstance().findToy(skillId).quantity) {
            FarmController.getInstance().exchange(0, slot, skillId, quantity);
            GameCanvas.closeDialog();
        } else {
            GameCanvas.showMessage("Số Hạc cần đổi phải lớn hơn 0 và nhỏ hơn hoặc bằng số lượng bạn đang có");
        }
    }
}
