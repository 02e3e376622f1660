/*
 * Checks the card number typed into the top-up screen's first field. A valid number leads to a
 * confirmation whose action sends it together with this command.
 */
package unnamed;

import main.GameCanvas;

final class TopUpCardCommand implements Command2
{
	private final TopUpScreen owner;

	TopUpCardCommand(TopUpScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		String sCardNumber;
		// Null, blank or longer than 15 characters is rejected, e.g. a 16-digit entry shows the
		// invalid-number message and nothing is sent.
		if ((sCardNumber = TopUpScreen.getFields(this.owner)[0].getText()) == null || sCardNumber.trim().equals("") || sCardNumber.length() > 15)
		{
			GameCanvas.showMessage("Mã số thẻ không hợp lệ");
		}
		else
		{
			GameCanvas.showConfirm(new StringBuffer().append("Bạn thực sự muốn nạp tiền  ").append(this.owner.selectedCard.text).toString(), new SendMessageAction(this, sCardNumber));
		}
	}

	/**
	 * Static accessor that gives the confirmation action a way to reach the screen through this
	 * command.
	 */
	static TopUpScreen getOwner(TopUpCardCommand obj)
	{
		return obj.owner;
	}
}
