package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;

/**
 * Base of the mini-game packet handlers. GameMessageHandler passes every packet to the installed
 * instance before reading it itself. Lobby and table packets shared by all games are read here.
 */
public class PacketHandler {
	public static PacketHandler instance;

	public static void install() {
		if (instance == null || instance.getClass() != PacketHandler.class) {
			instance = new PacketHandler();
		}
		GameMessageHandler.getInstance().nextHandler = instance;
	}

	/**
	 * Room list (-103, and -104 after leaving a table), the table on entering it (-115) and the
	 * table's changes: seat (8), leaving (9), ready (-106), bet (-28), owner (11), chat (-117),
	 * money (13), reset (15). Table packets are dropped when no table of the mode exists.
	 */
	public void handlePacket(ClickEvent packet) {
		try {
			DataInputStream in = packet.getStream();
			GameTable table = GameTable.instance;
			switch (packet.type) {
				case FarmController.ROOMS:
				case FarmController.TABLES: {
					Vector rooms = new Vector();
					int n = in.readByte();
					for (int i = 0; i < n; i++) {
						RoomListItem room = new RoomListItem();
						room.roomId = in.readByte();
						room.id = room.roomId;
						room.name = in.readUTF();
						room.playerCount = in.readInt();
						room.requiredGCoin = in.readInt();
						rooms.addElement(room);
					}
					GameCanvas.closeDialog();
					ItemListScreen.getInstance().setItems(rooms);
					ItemListScreen.getInstance().show(GAME_NAMES[ItemListScreen.state]);
					return;
				}
				case FarmController.JOIN_ROOM: {
					byte zone = in.readByte();
					byte tableId = in.readByte();
					int ownerId = in.readInt();
					int bet = in.readInt();
					String ownerName = in.readUTF();
					String tableName = in.readUTF();
					int n = in.readByte();
					Vector players = new Vector();
					for (int i = 0; i < n; i++) {
						players.addElement(readSeat(in));
					}
					if (ItemListScreen.state == 1) {
						table = ChatScreen.getInstance();
					} else if (ItemListScreen.state == 2) {
						table = PlayBoard.getInstance();
					} else {
						return;
					}
					GameCanvas.closeDialog();
					table.setTableData(zone, tableId, players, ownerId, bet, ownerName, tableName);
					return;
				}
				default:
					break;
			}
			if (table == null) {
				return;
			}
			switch (packet.type) {
				case 8: {
					int slot = in.readByte();
					table.setSeat(readSeat(in), slot);
					return;
				}
				case 9:
					table.clearPlayer(in.readInt());
					return;
				case FarmController.TABLE_READY: {
					int id = in.readInt();
					table.setPlayerReady(id, in.readBoolean());
					return;
				}
				case FarmController.TABLE_BET:
					GameCanvas.closeDialog();
					table.setBet(in.readInt());
					return;
				case 11:
					table.setOwner(in.readInt());
					return;
				case FarmController.TABLE_CHAT: {
					int id = in.readInt();
					table.setPlayerLines(id, in.readUTF());
					return;
				}
				case 13: {
					int id = in.readInt();
					int amount = in.readInt();
					table.showGain(id, amount, in.readUTF());
					return;
				}
				case 15:
					table.resetTable();
					return;
				default:
					return;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static final String[] GAME_NAMES = { "", "Phòng Chat", "Tiến lên", "Bầu Cua", "Cờ caro" };

	/** One seat: id (-1 when empty), name, Gcoin, avatar, level and ready flag. */
	private static SlotCard readSeat(DataInputStream in) throws IOException {
		SlotCard p = new SlotCard();
		p.id = in.readInt();
		p.name = in.readUTF();
		p.setValue(2, in.readInt());
		p.icon = in.readInt() - 1;
		p.setLevelText(in.readInt());
		p.refreshTexts();
		p.updateShortName();
		boolean ready = in.readBoolean();
		p.active = ready;
		return p;
	}
}
