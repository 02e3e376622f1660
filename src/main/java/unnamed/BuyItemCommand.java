/*
 * Buys the selected shop item paid from value slot 1, rejecting a non-positive quantity or a
 * balance too small for it. On success it closes the dialog and resets the shop panel's flag and
 * quantity.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class BuyItemCommand implements Command2
{
	private final int quantity;
	private final InfoPopup item;

	BuyItemCommand(int quantity, InfoPopup item)
	{
		this.quantity = quantity;
		this.item = item;
	}

	public final void execute()
	{
		if (this.quantity <= 0)
		{
			GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
			return;
		}
		// Unlike the slot-0 purchase, a failed balance check here leaves the shop's buy quantity
		// unchanged.
		if (LongVuongMidlet.m_myPlayerInfo.getValue(1) < this.item.getValue(1) * this.quantity)
		{
			GameCanvas.showMessage("Không đủ tiền");
			return;
		}

		FarmController.getInstance().buyItem(this.item.id, this.item.side, this.quantity, 1);

		GameCanvas.closeDialog();
		ShopPanel.getInstance().confirmed = false;
		ShopPanel.getInstance().buyQuantity = 1;
	}
}
