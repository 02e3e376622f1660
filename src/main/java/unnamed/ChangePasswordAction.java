/*
 * Checks the change-password form, sends the old and new passwords, closes the form and shows a
 * wait notice.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Đổi mật khẩu": old password, new password, new password again.
 */
final class ChangePasswordAction implements Command2 {

    private final OptionListScreen form;

    ChangePasswordAction(FarmScreen farmScreen, OptionListScreen form) {
        this.form = form;
    }

    public final void execute() {
        String oldPass = form.items[0].getText();
        String newPass = form.items[1].getText();
        // Empty or whitespace-only old or new passwords are rejected before any request is sent.
        if (oldPass == null || newPass == null || oldPass.trim().length() == 0 || newPass.trim().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        // The repeat is compared exactly, without trimming, so "abc " against "abc" fails.
        if (!newPass.equals(form.items[2].getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
        }
        // Both passwords go out as typed, untrimmed.
        FarmController.getInstance().changePassword(oldPass, newPass);
        form.onClose();
        GameCanvas.showLoading("Xin chờ");
    }
}
