/*
 * Shows a four-entry menu for chat, add friend, view info and close, each bound to its own action
 * with this object as owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class OpenFriendMenuAction implements Command2 {

	OpenFriendMenuAction(FarmScreen owner) {
	}

	public final void execute() {
		final Vector items = new Vector();
		items.addElement(new Button("Chat", new ChatAction(this)));
		items.addElement(new Button("Kết bạn",
				new AddFriendMenuAction(this)));
		// Screens 160 pixels wide or less get the shorter label so it fits.
		items.addElement(new Button((GameCanvas.screenWidth > 160) ? "Xem thông tin"
				: "Xem", new ViewInfoAction(this)));
		items.addElement(new Button("Đóng", new CloseAction(this)));
		GameCanvas.loadingScreen.show(items, 1);
	}
}
