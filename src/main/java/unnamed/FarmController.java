/*
 * Builds outgoing requests as ClickEvents: each public method picks a packet id constant, writes
 * its arguments into the event's writer in a fixed order (ints 4 bytes, shorts 2, bytes and
 * booleans 1, texts by writeUTF) and hands the event to the shared SocketClient. The private
 * helpers cover the common payload shapes: one or two ints, zone and table bytes with an optional
 * text or int, up to three texts, or one byte. The single instance keeps no other fields; the
 * remembered account and password live on LoginScreen. On a fresh connection the key packet goes
 * before login or register.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * The one request sender. Each request is a packet whose id is one of the constants below (the id
 * of the reply that answers it where there is one) and whose payload follows the arguments.
 */
public final class FarmController {
	/**
	 * Sent by sendKey right after connecting: reconnect and EnterGameAction both send it before
	 * any login or register packet.
	 */
	public static final byte KEY = -100;
	public static final byte LOGIN = -3;
	public static final byte REGISTER = -101;
	public static final byte FORGOT_PASSWORD = -102;
	public static final byte READY = -68;
	public static final byte BIG_IMAGE = -69;
	public static final byte CATALOGS = -4;
	public static final byte ITEM_TYPE = -5;
	/**
	 * requestInventory, requestFarm and visitFriend all send this id with one player-id int, so
	 * the server receives the same packet whichever of them is called.
	 */
	public static final byte FARM = -7;
	/**
	 * requestTab and requestList both send this id with the mode as one byte.
	 */
	public static final byte MODE = -67;
	public static final byte ROOMS = -103;
	public static final byte TABLES = -104;
	public static final byte LOGOUT = -105;
	public static final byte BUY = -14;
	public static final byte TABLE_READY = -106;
	/**
	 * START_GAME, PASS and PLAY are the only positive ids here, and all three payloads begin with
	 * the zone and table bytes.
	 */
	public static final byte START_GAME = 7;
	public static final byte TABLE_INVITE = -107;
	public static final byte UPDATE_ROOMS = -108;
	public static final byte FIND_TABLE = -109;
	public static final byte PROFILE = -53;
	public static final byte QUEST_ACCEPT = -41;
	public static final byte QUEST_GOLD = -110;
	public static final byte QUEST_XU = -111;
	public static final byte PLACE_POT = -112;
	public static final byte PLACE_DECORATION = -12;
	public static final byte TRAINING = -113;
	public static final byte CARD_TOPUP = -114;
	/**
	 * Its value -52 is also the reply id named for requestRankPosition.
	 */
	public static final byte CATEGORY = -52;
	public static final byte JOIN_ROOM = -115;
	public static final byte LEAVE_TABLE = -116;
	public static final byte TABLE_CHAT = -117;
	public static final byte TABLE_PASSWORD = -118;
	public static final byte INSTANT_WIN = -119;
	public static final byte LEAVE_GAME = -120;
	public static final byte SEARCH = -35;
	public static final byte FRIEND_ADD = -121;
	public static final byte FRIEND_ANSWER = -122;
	public static final byte FRIEND_ACCEPT = -30;
	public static final byte FRIEND_REQUEST = -32;
	public static final byte PLANT = -17;
	public static final byte FERTILIZE = -15;
	public static final byte TILL = -22;
	public static final byte HARVEST = -10;
	public static final byte HARVEST_ALL = -64;
	public static final byte WATER = -21;
	public static final byte WATER_ALL = -65;
	public static final byte CATCH_BUGS = -23;
	public static final byte MOVE_ANIMAL = -20;
	public static final byte MOVE_PLOT = -19;
	public static final byte STORE_DECORATION = -18;
	public static final byte STORE_POT = -16;
	public static final byte FEED_PET = -25;
	public static final byte UPGRADE_POT = -24;
	public static final byte BEAUTIFY = -123;
	public static final byte AUTO_HARVEST = -124;
	public static final byte AUTO_PLAY = -125;
	public static final byte QUEST_RESCUE = -126;
	public static final byte SELECTION = -83;
	public static final byte SHELL_EXCHANGE = -80;
	public static final byte EXCHANGE = -81;
	public static final byte BANH_CHUNG = -127;
	public static final byte LUCKY_VERSION = -92;
	public static final byte LUCKY_BOX = -89;
	public static final byte CORAL_ROW = -13;
	public static final byte PICK_UP_ALL_MONEY = -66;
	public static final byte RECORD = -99;
	/** Farm menu: daily quest (-40), quest (-8), diary (-39). */
	public static final byte DAILY_QUEST = -40;
	public static final byte QUEST = -8;
	public static final byte DIARY = -39;
	public static final byte REFRESH = -94;
	public static final byte SELL = -63;
	public static final byte PICK_UP_MONEY = -11;
	public static final byte PROTECTION_CODE = -33;
	public static final byte MESSAGE = -34;
	public static final byte AVATAR = -43;
	public static final byte PASSWORD = -47;
	public static final byte PLAY = 25;
	public static final byte PASS = 12;
	public static final byte TABLE_BET = -28;
	public static final byte TABLE_KICK = -29;
	public static final byte FRIEND_REMOVE = -31;
	public static final byte GIFT = -51;
	public static final byte SPIN = -59;
	public static final byte PROTECTION_CHECK = -55;
	public static final byte EXCHANGE_GCOIN = -56;
	public static final byte FRIENDS = -6;
	public static final byte RANK_POSITION = -57;
	public static final byte TOP_UP = -36;

	/**
	 * Created on the first getInstance call and shared afterwards; nothing here resets it.
	 */
	private static FarmController instance;

	public static FarmController getInstance() {
		if (instance == null) {
			instance = new FarmController();
		}
		return instance;
	}

	/**
	 * Hands the finished event to the shared SocketClient's onClick; only the logout packet goes
	 * out another way.
	 */
	private static void post(ClickEvent e) {
		SocketClient.getInstance().onClick(e);
	}

	/**
	 * A packet with no payload, just the id.
	 */
	private static void post(int type) {
		post(new ClickEvent(type));
	}

	/**
	 * Writes a, then b only when count is above 1, so callers pass 0 for an unused b. Example:
	 * till(3) sends one int, 4 bytes; plant(3, 12) sends 3 then 12, 8 bytes.
	 */
	private static void postInts(int type, int a, int b, int count) {
		ClickEvent e = new ClickEvent(type);
		try {
			e.writer().writeInt(a);
			if (count > 1) {
				e.writer().writeInt(b);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * Zone byte, table byte, then the text only when it is non-null. Example: sendTableChat(2, 5,
	 * "hi") writes 2, 5, a 2-byte length of 2 and the two characters, 6 bytes; leaveTable(2, 5)
	 * writes just 2 bytes.
	 */
	private static void postTable(int type, byte zoneId, byte tableId, String text) {
		ClickEvent e = new ClickEvent(type);
		try {
			e.writer().writeByte(zoneId);
			e.writer().writeByte(tableId);
			if (text != null) {
				e.writer().writeUTF(text);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * Zone byte, table byte and a 4-byte int, 6 bytes in all; used for invites, bets and kicks.
	 */
	private static void postTableInt(int type, byte zoneId, byte tableId, int value) {
		ClickEvent e = new ClickEvent(type);
		try {
			e.writer().writeByte(zoneId);
			e.writer().writeByte(tableId);
			e.writer().writeInt(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * a is written unconditionally, so it must not be null, since writeUTF throws
	 * NullPointerException on null; b and c are each left out when null.
	 */
	private static void postTexts(int type, String a, String b, String c) {
		ClickEvent e = new ClickEvent(type);
		try {
			e.writer().writeUTF(a);
			if (b != null) {
				e.writer().writeUTF(b);
			}
			if (c != null) {
				e.writer().writeUTF(c);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * writeByte keeps only the low 8 bits of the int, so values must fit a byte: 200 arrives as
	 * the byte that Java reads back as -56.
	 */
	private static void postByte(int type, int value) {
		ClickEvent e = new ClickEvent(type);
		try {
			e.writer().writeByte(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	// Session

	public final void sendKey(int key) {
		// The key goes as a single int; the second argument is unused.
		postInts(KEY, key, 0, 1);
	}

	/**
	 * Sends the login screen's account and password and keeps them for -3 and reconnects. In
	 * forgot-password mode only the account is sent, as a password request.
	 */
	public final void sendLogin() {
		// Reads the fields from GameCanvas.mainMenu, so the login screen must exist when this
		// runs.
		LoginScreen screen = GameCanvas.mainMenu;
		// Stored before the branch, so a forgot-password request also updates the remembered
		// account.
		LoginScreen.lastUser = screen.accountInput.getText();
		if (screen.forgotMode) {
			postTexts(FORGOT_PASSWORD, LoginScreen.lastUser, null, null);
			return;
		}
		// The password is only remembered on a real login; in forgot mode the previous lastPass
		// stays for reconnect.
		LoginScreen.lastPass = screen.passwordInput.getText();
		postTexts(LOGIN, LoginScreen.lastUser, LoginScreen.lastPass, null);
	}

	public final void sendRegister(String user, String password) {
		// Remembered so that a later reconnect logs in with the account just registered.
		LoginScreen.lastUser = user;
		LoginScreen.lastPass = password;
		postTexts(REGISTER, user, password, null);
	}

	/**
	 * Opens a new connection to the game server and logs in again with the last account.
	 */
	public final void reconnect() {
		SocketClient.getInstance().onCancel();
		SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
		// The key follows connect and precedes the login, the same order EnterGameAction uses
		// before registering.
		sendKey(Constants.key);
		// Always sends LOGIN with the remembered pair, also when that pair came from sendRegister.
		postTexts(LOGIN, LoginScreen.lastUser, LoginScreen.lastPass, null);
	}

	/**
	 * Tells the server at once, then drops the session and returns to the login screen.
	 */
	public final void logout() {
		SocketClient client = SocketClient.getInstance();
		// The logout packet is written only while connected; the local reset and the return to the
		// login screen happen in every case.
		if (client.isConnected()) {
			// writePacketOf writes this packet directly instead of passing it to onClick as post
			// does.
			SocketClient.writePacketOf(client, new ClickEvent(LOGOUT));
		}
		FarmScreen.getInstance().resetGame();
		GameCanvas.mainMenu.show();
	}

	/**
	 * Closes the connection and drops requests not yet sent.
	 */
	public final void reset() {
		SocketClient.getInstance().onCancel();
		SocketClient.getReader(SocketClient.getInstance()).clear();
	}

	public final void requestReady() {
		post(READY);
	}

	public final void requestBigImage(short index) {
		ClickEvent e = new ClickEvent(BIG_IMAGE);
		try {
			// The index goes as a 2-byte short.
			e.writer().writeShort(index);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void requestBigImages() {
		post(CATALOGS);
	}

	public final void requestItemType(byte type) {
		postByte(ITEM_TYPE, type);
	}

	public final void requestInventory(int playerId) {
		postInts(FARM, playerId, 0, 1);
	}

	public final void requestFarm(int playerId) {
		postInts(FARM, playerId, 0, 1);
	}

	/**
	 * ExitAppAction passes the own player id here to load the own farm again.
	 */
	public final void visitFriend(int playerId) {
		postInts(FARM, playerId, 0, 1);
	}

	// Mini-games, rooms and tables

	public final void requestTab(int mode) {
		postByte(MODE, mode);
	}

	public final void requestList(int mode) {
		postByte(MODE, mode);
	}

	public final void requestRooms() {
		post(ROOMS);
	}

	public final void joinRoom(byte roomId) {
		postByte(JOIN_ROOM, roomId);
	}

	public final void requestTables(byte zoneId) {
		postByte(TABLES, zoneId);
	}

	public final void leaveTable(byte zoneId, byte tableId) {
		postTable(LEAVE_TABLE, zoneId, tableId, null);
	}

	public final void sendTableChat(byte zoneId, byte tableId, String message) {
		postTable(TABLE_CHAT, zoneId, tableId, message);
	}

	public final void sendTablePassword(byte zoneId, byte tableId, String password) {
		postTable(TABLE_PASSWORD, zoneId, tableId, password);
	}

	public final void claimInstantWin(byte zoneId, byte tableId) {
		postTable(INSTANT_WIN, zoneId, tableId, null);
	}

	public final void sendLeaveTable(byte zoneId, byte tableId) {
		postTable(LEAVE_GAME, zoneId, tableId, null);
	}

	public final void startGame(byte zoneId, byte tableId) {
		postTable(START_GAME, zoneId, tableId, null);
	}

	/**
	 * The ready flag follows zone and table as one boolean byte, 1 or 0.
	 */
	public final void setReady(byte zoneId, byte tableId, boolean ready) {
		ClickEvent e = new ClickEvent(TABLE_READY);
		try {
			e.writer().writeByte(zoneId);
			e.writer().writeByte(tableId);
			e.writer().writeBoolean(ready);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void invitePlayer(byte zoneId, byte tableId, int playerId) {
		postTableInt(TABLE_INVITE, zoneId, tableId, playerId);
	}

	/**
	 * Count byte, then the raw card bytes, so cards must be non-null with fewer than 256 entries.
	 * Example: cards {3, 17, 40} at zone 1, table 2 gives 1, 2, 3, 3, 17, 40.
	 */
	public final void playCards(byte zoneId, byte tableId, byte[] cards) {
		ClickEvent e = new ClickEvent(PLAY);
		try {
			DataOutputStream out = e.writer();
			out.writeByte(zoneId);
			out.writeByte(tableId);
			out.writeByte(cards.length);
			out.write(cards);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void passTurn(byte zoneId, byte tableId) {
		postTable(PASS, zoneId, tableId, null);
	}

	public final void setTableBet(byte zoneId, byte tableId, int bet) {
		postTableInt(TABLE_BET, zoneId, tableId, bet);
	}

	public final void kickPlayer(byte zoneId, byte tableId, int playerId) {
		postTableInt(TABLE_KICK, zoneId, tableId, playerId);
	}

	public final void updateRooms() {
		post(UPDATE_ROOMS);
	}

	public final void findTable(int requestId) {
		postInts(FIND_TABLE, requestId, 0, 1);
	}

	// Rankings, friends and players

	public final void sendCategory(int category) {
		postInts(CATEGORY, category, 0, 1);
	}

	/** "Vị trí của tôi": the rows around the own place in the category (answer -52). */
	public final void requestRankPosition(int category) {
		postInts(RANK_POSITION, category, 0, 1);
	}

	public final void requestFriends() {
		post(FRIENDS);
	}

	/**
	 * Order is type, name, from, to, gender; name must be non-null for writeUTF.
	 */
	public final void searchPlayer(int type, String name, int from, int to, int gender) {
		ClickEvent e = new ClickEvent(SEARCH);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(type);
			out.writeUTF(name);
			out.writeInt(from);
			out.writeInt(to);
			out.writeInt(gender);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void addFriend(int playerId) {
		postInts(FRIEND_ADD, playerId, 0, 1);
	}

	/**
	 * Player id, then one boolean byte: 1 when accepted is true, else 0.
	 */
	public final void answerFriendRequest(int playerId, boolean accepted) {
		ClickEvent e = new ClickEvent(FRIEND_ANSWER);
		try {
			e.writer().writeInt(playerId);
			e.writer().writeBoolean(accepted);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * Saves the own profile: three texts and a number.
	 */
	public final void saveProfile(int playerId, String intro, String mood, String place, int age) {
		// Id, the three texts in order, then age; none of the texts may be null.
		ClickEvent e = new ClickEvent(PROFILE);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(playerId);
			out.writeUTF(intro);
			out.writeUTF(mood);
			out.writeUTF(place);
			out.writeInt(age);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void removeFriend(int playerId) {
		postInts(FRIEND_REMOVE, playerId, 0, 1);
	}

	/**
	 * Recipient id first, then the text.
	 */
	public final void sendMessage(int playerId, String text) {
		ClickEvent e = new ClickEvent(MESSAGE);
		try {
			e.writer().writeInt(playerId);
			e.writer().writeUTF(text);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void changeAvatar(int avatarId) {
		postInts(AVATAR, avatarId, 0, 1);
	}

	/**
	 * oldPassword is always written; a null newPassword is left out, leaving just one text.
	 * setProtectionCode below works the same way.
	 */
	public final void changePassword(String oldPassword, String newPassword) {
		postTexts(PASSWORD, oldPassword, newPassword, null);
	}

	public final void setProtectionCode(String oldCode, String newCode) {
		postTexts(PROTECTION_CODE, oldCode, newCode, null);
	}

	public final void acceptFriend(int playerId) {
		postInts(FRIEND_ACCEPT, playerId, 0, 1);
	}

	public final void requestFriend(int playerId) {
		postInts(FRIEND_REQUEST, playerId, 0, 1);
	}

	// Farm

	public final void plant(int plot, int itemId) {
		// Plot first, then the item id: plant(4, 12) sends 4 and 12 as two ints.
		postInts(PLANT, plot, itemId, 2);
	}

	public final void fertilize(int plot, int fertilizerId) {
		postInts(FERTILIZE, plot, fertilizerId, 2);
	}

	public final void till(int plot) {
		postInts(TILL, plot, 0, 1);
	}

	public final void harvest(int plot) {
		postInts(HARVEST, plot, 0, 1);
	}

	public final void harvestAll() {
		post(HARVEST_ALL);
	}

	public final void waterPlot(int plot) {
		postInts(WATER, plot, 0, 1);
	}

	public final void waterAll() {
		post(WATER_ALL);
	}

	/**
	 * The owner id comes before the plot, as in pickUpMoney.
	 */
	public final void catchBugs(int ownerId, int plot) {
		postInts(CATCH_BUGS, ownerId, plot, 2);
	}

	public final void moveAnimalSlot(int from, int to) {
		postInts(MOVE_ANIMAL, from, to, 2);
	}

	public final void movePlot(int from, int to) {
		postInts(MOVE_PLOT, from, to, 2);
	}

	public final void storeDecoration(int slot, int toyId) {
		postInts(STORE_DECORATION, slot, toyId, 2);
	}

	public final void storePot(int plot, int potId) {
		postInts(STORE_POT, plot, potId, 2);
	}

	public final void feedPet(int animalId) {
		postInts(FEED_PET, animalId, 0, 1);
	}

	/**
	 * Currency comes first, then the plot.
	 */
	public final void upgradePot(int currency, int plot) {
		postInts(UPGRADE_POT, currency, plot, 2);
	}

	public final void requestBeautify(int ownerId) {
		postInts(BEAUTIFY, ownerId, 0, 1);
	}

	public final void setAutoHarvest(int value) {
		postInts(AUTO_HARVEST, value, 0, 1);
	}

	public final void setAutoPlay(int value) {
		postInts(AUTO_PLAY, value, 0, 1);
	}

	/**
	 * Four ints, 16 bytes: item, type, quantity, currency.
	 */
	public final void buyItem(int itemId, int type, int quantity, int currency) {
		ClickEvent e = new ClickEvent(BUY);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(itemId);
			out.writeInt(type);
			out.writeInt(quantity);
			out.writeInt(currency);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void placePot(int plot, int potId) {
		postInts(PLACE_POT, plot, potId, 2);
	}

	public final void placeDecoration(int slot, int toyId) {
		postInts(PLACE_DECORATION, slot, toyId, 2);
	}

	/**
	 * Type comes first here, unlike buyItem, which starts with the item id.
	 */
	public final void sellItem(int type, int itemId, int quantity) {
		ClickEvent e = new ClickEvent(SELL);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(type);
			out.writeInt(itemId);
			out.writeInt(quantity);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void pickUpMoney(int ownerId, int plot) {
		postInts(PICK_UP_MONEY, ownerId, plot, 2);
	}

	public final void startTraining() {
		post(TRAINING);
	}

	public final void buyCoralRow(int confirm) {
		postInts(CORAL_ROW, confirm, 0, 1);
	}

	public final void pickUpAllMoney() {
		post(PICK_UP_ALL_MONEY);
	}

	public final void refresh() {
		post(REFRESH);
	}

	public final void requestDailyQuest() {
		post(DAILY_QUEST);
	}

	public final void requestQuest() {
		post(QUEST);
	}

	public final void requestDiary() {
		post(DIARY);
	}

	/**
	 * Two ints, then the text, which must be non-null.
	 */
	public final void sendRecord(int recordId, int requestId, String value) {
		ClickEvent e = new ClickEvent(RECORD);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(recordId);
			out.writeInt(requestId);
			out.writeUTF(value);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	// Quests, exchanges, luck, payment

	public final void acceptQuest() {
		post(QUEST_ACCEPT);
	}

	public final void acceptQuestForGold() {
		post(QUEST_GOLD);
	}

	public final void acceptQuestForXu() {
		post(QUEST_XU);
	}

	public final void completeQuestForXu() {
		post(QUEST_RESCUE);
	}

	/**
	 * Count byte, then one int per element; each element must be an Integer and there must be
	 * fewer than 256. Example: ids [5, 9] gives 2, 5, 9, 9 bytes.
	 */
	public final void sendSelection(Vector ids) {
		ClickEvent e = new ClickEvent(SELECTION);
		try {
			e.writer().writeByte(ids.size());
			for (int i = 0; i < ids.size(); i++) {
				e.writer().writeInt(((Integer) ids.elementAt(i)).intValue());
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * ExchangeResultAction sends 1 with the chosen offer as the second int.
	 */
	public final void requestShellExchange(int type, int value) {
		postInts(SHELL_EXCHANGE, type, value, 2);
	}

	/**
	 * Four ints; ExperienceConfirmAction accepts a quote by sending 1 as type with the quoted
	 * slot, toy and amount.
	 */
	public final void exchange(int type, int slot, int itemId, int quantity) {
		ClickEvent e = new ClickEvent(EXCHANGE);
		try {
			DataOutputStream out = e.writer();
			out.writeInt(type);
			out.writeInt(slot);
			out.writeInt(itemId);
			out.writeInt(quantity);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	public final void exchangeBanhChung(int quantity) {
		postInts(BANH_CHUNG, quantity, 0, 1);
	}

	/**
	 * The version goes as one byte, low 8 bits only.
	 */
	public final void sendLuckyVersion(int version) {
		postByte(LUCKY_VERSION, version);
	}

	public final void spinWheel() {
		post(SPIN);
	}

	/**
	 * The friend's name goes first as a text, then three ints.
	 */
	public final void giftItem(String friend, int type, int itemId, int quantity) {
		ClickEvent e = new ClickEvent(GIFT);
		try {
			DataOutputStream out = e.writer();
			out.writeUTF(friend);
			out.writeInt(type);
			out.writeInt(itemId);
			out.writeInt(quantity);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		post(e);
	}

	/**
	 * ExchangeAmountAction calls this only with a trimmed, non-empty code.
	 */
	public final void sendProtectionCode(String code) {
		postTexts(PROTECTION_CHECK, code, null, null);
	}

	public final void exchangeGcoin(int amount) {
		postInts(EXCHANGE_GCOIN, amount, 0, 1);
	}

	public final void openLuckyBox() {
		post(LUCKY_BOX);
	}

	/** Asks for the "Nạp Tiền" list (-36). */
	public final void requestTopUp() {
		post(TOP_UP);
	}

	/**
	 * code is required; serial and message are each left out when null.
	 */
	public final void sendSms(String code, String serial, String message) {
		postTexts(CARD_TOPUP, code, serial, message);
	}
}
