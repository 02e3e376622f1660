/*
 * Shows an eight-entry menu of ranking views. Each entry is bound to an action that receives this
 * object, and getOwner gives back the FarmScreen it was built for.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenProfileMenuAction implements Command2 {

	private final FarmScreen owner;

	OpenProfileMenuAction(FarmScreen farmScreen) {
		this.owner = farmScreen;
	}

	/**
	 * Lets other classes in the package reach the FarmScreen behind a menu, since the field is
	 * private.
	 */
	static FarmScreen getOwner(OpenProfileMenuAction farmScreen) {
		return farmScreen.owner;
	}

	public final void execute() {
		Vector items = new Vector();
		items.addElement(new Button("Vị trí của tôi",
				new StateRefreshAction(this)));
		items.addElement(new Button("Danh Vọng", new StateSixAction(this)));
		items.addElement(new Button("Địa chủ", new StateOneAction(this)));
		items.addElement(new Button("Đại gia", new StateTwoAction(this)));
		items.addElement(new Button("Cấp độ", new StateZeroAction(this)));
		items.addElement(new Button("Cao thủ đại nội", new StateThreeAction(
				this)));
		// The last two entries go to RequestGuildAction and RequestFriendAction rather than to
		// state actions like the entries above.
		items.addElement(new Button("Siêu trộm",
				new RequestGuildAction(this)));
		items.addElement(new Button("Hoàng Hạc",
				new RequestFriendAction(this)));
		GameCanvas.loadingScreen.show(items, 0);
	}
}
