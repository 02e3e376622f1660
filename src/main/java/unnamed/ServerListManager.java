package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * The game servers, fetched from the list port (IP:LIST_PORT, packet 1). The list is shown as a menu;
 * the chosen server sets LongVuongMidlet.IP and PORT and then runs the callback button's action.
 */
public final class ServerListManager {
	private static Vector servers = new Vector();
	private static Button callback;

	/**
	 * Fetches the list at start; the reply only closes the wait dialog.
	 */
	public static void loadServerList() {
		GameCanvas.showWaitMessage();
		SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.LIST_PORT);
	}

	public static void saveServerList(Vector list) {
		servers = list;
	}

	public static void setUpdateCallback(Button button) {
		callback = button;
	}

	/**
	 * Shows the servers, or fetches the list first when it is empty.
	 */
	public static void showServerList() {
		if (servers.size() == 0) {
			reconnect();
			return;
		}
		Vector menu = new Vector();
		for (int i = 0; i < servers.size(); i++) {
			ServerEntry entry = (ServerEntry) servers.elementAt(i);
			menu.addElement(new Button(entry.getName(), entry));
		}
		GameCanvas.showMenu("Chọn máy chủ", menu);
	}

	static void select(ServerEntry entry) {
		LongVuongMidlet.IP = entry.getAddress();
		LongVuongMidlet.PORT = entry.getPort();
		if (callback != null) {
			callback.action.execute();
		}
	}

	/**
	 * Drops the current connection and fetches the list again; it is shown when it arrives.
	 */
	public static void reconnect() {
		LongVuongMidlet.isStartLoadServerList = false;
		GameCanvas.showWaitMessage();
		SocketClient.getInstance().onCancel();
		SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.LIST_PORT);
	}
}
