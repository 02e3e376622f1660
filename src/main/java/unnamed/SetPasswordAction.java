/*
 * Reads the three fields of the protection-code form and checks the new code against its repeat.
 * If they match, it sends the old and new codes and closes the form behind a loading message.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Đổi Mã" of "Cài đặt mật khẩu bảo vệ": old code, new code, new code again.
 */
final class SetPasswordAction implements Command2 {

    private final OptionListScreen form;

    SetPasswordAction(FarmScreen farmScreen, OptionListScreen form) {
        this.form = form;
    }

    public final void execute() {
        String oldCode = form.items[0].getText();
        String newCode = form.items[1].getText();
        // A code made only of spaces counts as empty.
        if (newCode == null || newCode.trim().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        // equals is called on newCode, which is non-null here, so an empty or null repeat field
        // simply fails the match.
        if (!newCode.equals(form.items[2].getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
        }
        // A null old code is sent as an empty string.
        FarmController.getInstance().setProtectionCode(oldCode == null ? "" : oldCode, newCode);
        form.onClose();
        GameCanvas.showLoading("Xin chờ");
    }
}
