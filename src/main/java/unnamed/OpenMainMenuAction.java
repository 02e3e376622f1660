/*
 * Shows a five-entry menu: remove, view information, search, trade and close. Trade goes to
 * UnderConstructionAction and close goes to ResetFriendTargetAction. Every action receives this
 * object as its owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenMainMenuAction implements Command2 {

	OpenMainMenuAction(FarmScreen owner) {
	}

	public final void execute() {
		final Vector items = new Vector();
		items.addElement(new Button("Xóa",
				new RemoveFriendAction(this)));
		items.addElement(new Button("Xem thông tin",
				new FriendRequestAction(this)));
		items.addElement(new Button("Tìm kiếm",
				new OpenPanelAction(this)));
		items.addElement(new Button("Giao dịch",
				new UnderConstructionAction(this)));
		items.addElement(new Button("Đóng",
				new ResetFriendTargetAction(this)));
		GameCanvas.loadingScreen.show(items, 0);
	}
}
