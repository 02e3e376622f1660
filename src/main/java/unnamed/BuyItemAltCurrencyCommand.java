/*
 * Buys the selected shop item paid from value slot 0, after checking that the quantity is positive
 * and the player can afford it. On success it closes the dialog and returns the shop panel to its
 * idle state with quantity 1.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class BuyItemAltCurrencyCommand implements Command2
{
	private final int quantity;
	private final InfoPopup item;

	BuyItemAltCurrencyCommand(int quantity, InfoPopup item)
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
		// Price times quantity is compared with the player's slot-0 value, e.g. price 50 and
		// quantity 3 need at least 150. On failure the shop quantity falls back to 1.
		if (LongVuongMidlet.m_myPlayerInfo.getValue(0) < this.item.getValue(0) * this.quantity)
		{
			GameCanvas.showMessage("Không đủ tiền");
			ShopPanel.getInstance().buyQuantity = 1;
			return;
		}

		// The last argument 0 names the same value slot that was checked above.
		FarmController.getInstance().buyItem(this.item.id, this.item.side, this.quantity, 0);
		
		GameCanvas.closeDialog();
		ShopPanel.getInstance().confirmed = false;
		ShopPanel.getInstance().buyQuantity = 1;
	}
}
