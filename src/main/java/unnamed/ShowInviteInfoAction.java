/*
 * Shows an information dialog about invite rewards, with ConfirmInviteAction as its follow-up
 * action.
 */
package unnamed;

import main.GameCanvas;

final class ShowInviteInfoAction implements Command2 {

	ShowInviteInfoAction(GameMenuAction game) {
	}

	public final void execute() {
		GameCanvas.showInfo(
						"Bạn sẽ được tặng 50% Xu 3 thẻ nạp đầu tiên của những tài khoản đăng ký bằng số điện thoại bạn mời",
						new ConfirmInviteAction(this));
	}
}
