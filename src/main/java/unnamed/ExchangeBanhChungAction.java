/*
 * Reads a quantity from the shared input field and requests a Banh Chung exchange for it, closing
 * the dialog only when the request is sent.
 */
package unnamed;

import main.GameCanvas;

final class ExchangeBanhChungAction implements Command2 {

	ExchangeBanhChungAction(FarmScreen owner) {
	}

	public final void execute() {
		int quantity = 0;
		try {
			quantity = Integer.parseInt(GameCanvas.sharedData.field
					.getText());
		} catch (NumberFormatException e) {
			GameCanvas.showMessage("Số lượng Bánh Chưng đổi không hợp lệ");
			return;
		}
		// The valid range is 1 up to the quantity of toy 40 held. For example, when holding 5, an
		// entry of 0 or 6 shows the error and leaves the dialog open.
		if (quantity <= 0
				|| quantity > GameDataCache.getInstance().findToy(40).quantity) {
			GameCanvas
					.showMessage("Số Bánh Chưng cần đổi phải lớn hơn 0 và nhỏ hơn hoặc bằng số lượng bạn đang có");
			return;
		}

		FarmController.getInstance().exchangeBanhChung(quantity);
		GameCanvas.closeDialog();
	}
}
