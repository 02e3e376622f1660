package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import main.GameCanvas;
import main.Phone;
import standin.Account;
import standin.Table;
import standin.World;

/** J40-J44: the social menu's games, rooms, a table, a Tiến lên round and the chat room. */
public class TableGamesTest {
	static final byte MODE = -67, ROOMS = -103, JOIN = -115, READY = -106, LEAVE = -116, TABLES = -104;

	/** Logs in as "demo" holding the given Gcoin, with the stand-in's tables as they start. */
	static World farm(int gcoin) throws Exception {
		Phone.start();
		World w = Phone.server.world;
		w.account("demo").gcoin = gcoin;
		w.turnSeconds = 20;
		w.deck = null;
		for (Table t : w.tables) {
			t.bet = t.requiredGcoin > 0 ? t.requiredGcoin : t.mode == 2 ? 100 : 0;
			if (t.mode == 2 && t.room == 1) {
				t.ready[t.seatOf(w.account("Bình"))] = true;
			}
		}
		Phone.farm();
		return w;
	}

	static void tap(int x, int y) throws Exception {
		Method m = javax.microedition.lcdui.Canvas.class.getDeclaredMethod("pointerReleased", int.class, int.class);
		m.setAccessible(true);
		m.invoke(GameCanvas.current, x, y);
		Phone.sleep(300);
	}

	static Object field(Object o, String name) throws Exception {
		Class c = o.getClass();
		while (true) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
	}

	/** "Thực hiện" (tapped) -> "Trò chơi" -> the game's icon (0 Tiến lên, 1 Bầu Cua, 2 Cờ caro, 3 Phòng Chat). */
	static void chooseGame(int icon, final String title) throws Exception {
		tap(GameCanvas.screenWidth / 2, GameCanvas.screenHeight - 10);
		for (int i = 0; i < 5; i++) {
			Phone.press(-2);
		}
		Phone.press(-5);
		for (int i = 0; i < icon; i++) {
			Phone.press(-4);
		}
		Phone.press(-5);
		Phone.waitFor("the room list of " + title, new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == ItemListScreen.getInstance() && title.equals(field0(ItemListScreen.getInstance(), "title"))
						&& GameCanvas.activeDialog == null;
			}
		});
	}

	static Object field0(Object o, String name) {
		try {
			return field(o, name);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** From the room list: the row's room, "Chọn"; waits for its table. */
	static GameTable join(int row) {
		for (int i = 0; i < row; i++) {
			Phone.press(-2);
		}
		Phone.press(-7);
		Phone.waitFor("the table", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen instanceof GameTable && GameCanvas.activeDialog == null;
			}
		});
		return (GameTable) GameCanvas.currentScreen;
	}

	static void waitForButton(final GameTable t, final String label) {
		Phone.waitFor("the key \"" + label + "\"", new Phone.Condition() {
			public boolean holds() {
				return t.centerButton != null && label.equals(t.centerButton.label) && GameCanvas.activeDialog == null;
			}
		});
	}

	static int rooms() {
		return ((Vector) ItemListScreen.getItems(ItemListScreen.getInstance())).size();
	}

	static Byte b(int id) {
		return Byte.valueOf((byte) id);
	}

	@Test
	public void j40ChoosingAGameShowsItsRoomsAndThoatGoesBackToTheFarm() throws Exception {
		farm(0);
		chooseGame(0, "Tiến lên");
		assertEquals(2, ItemListScreen.state);
		assertEquals(3, rooms());
		assertTrue(Phone.server.received.containsAll(Arrays.asList(b(MODE), b(ROOMS))));
		Phone.press(-5); // "Thoát"
		Phone.waitFor("the farm again", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == FarmScreen.getInstance() && ItemListScreen.state == 0;
			}
		});
		assertEquals(null, GameMessageHandler.getInstance().nextHandler);
		// "Bầu Cua" has rooms but no game code: joining one only brings the stand-in's notice.
		chooseGame(1, "Bầu Cua");
		Phone.press(-7);
		Phone.waitForDialog("Phòng này chưa có bàn chơi");
	}

	@Test
	public void j41RoomListMenuAndJoinRefusedWithoutGcoin() throws Exception {
		farm(0);
		chooseGame(0, "Tiến lên");
		Phone.press(-2);
		Phone.press(-2); // "Phòng VIP", 1000 Gcoin
		Phone.server.received.clear();
		Phone.press(-7);
		Phone.waitForDialog("Bạn không đủ GCoin để vào tham gia phòng chơi này");
		assertFalse(Phone.server.received.contains(b(JOIN)));
		GameCanvas.closeDialog();
		Phone.press(-6);
		Phone.choose("Cập nhật");
		Phone.waitFor("the refreshed list", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(b(-108)) && GameCanvas.activeDialog == null && rooms() == 3;
			}
		});
		Phone.press(-6);
		Phone.choose("Tìm bàn chơi"); // the table with players waiting
		Phone.waitFor("a table", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == PlayBoard.getInstance() && GameCanvas.activeDialog == null;
			}
		});
		assertEquals("An-Bàn chờ-Cược 100", PlayBoard.getInstance().title);
		Phone.press(-6);
		Phone.choose("Rời sàn");
		chooseGameListShown();
		Phone.press(-6);
		Phone.choose("Game Khác"); // the social menu again
		assertTrue(LoadingScreen.active);
	}

	static void chooseGameListShown() {
		Phone.waitFor("the room list after leaving", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == ItemListScreen.getInstance() && Phone.server.received.contains(b(TABLES))
						&& GameCanvas.activeDialog == null;
			}
		});
		assertTrue(Phone.server.received.contains(b(LEAVE)));
	}

	@Test
	public void j42OwnTableBetPasswordChatPlayersInviteAndLeave() throws Exception {
		World w = farm(5000);
		chooseGame(0, "Tiến lên");
		final GameTable t = join(1); // "Phòng thường": the player opens it, stand-in players sit and get ready
		Phone.waitFor("two stand-in players ready", new Phone.Condition() {
			public boolean holds() {
				return t.seats[1].id != -1 && t.seats[2].id != -1 && t.seats[1].active && t.seats[2].active;
			}
		});
		assertEquals("Bắt đầu", t.centerButton.label);
		String bot = t.seats[1].name;
		// Owner's "Menu": "Tiền cược" 200
		Phone.press(-6);
		Phone.choose("Tiền cược");
		GameCanvas.sharedData.field.setText("200");
		Phone.press(-7);
		Phone.waitForDialog("Tiền cược đã được thay đổi là 200 Gcoin");
		assertEquals("demo-Phòng thường-Cược 200", t.title);
		GameCanvas.closeDialog();
		Phone.press(-6);
		Phone.choose("Mật khẩu");
		GameCanvas.sharedData.field.setText("abc");
		Phone.press(-7);
		Phone.waitForDialog("Đã đặt mật khẩu bàn chơi");
		assertEquals("abc", w.tables.get(2).password);
		GameCanvas.closeDialog();
		// Table chat: keys type into the chat line, a tap on its drawn "Chat" sends it (not "Bắt đầu")
		Phone.press(50);
		Phone.press(51);
		assertTrue(ChatPanel.getInstance().isActive);
		final int sent = Phone.server.received.size();
		tap(BaseScreen.softKeys[2].x + 30, BaseScreen.softKeys[2].y + 11);
		Phone.waitFor("the line sent", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.sentSince(sent, (byte) -117) && !ChatPanel.getInstance().isActive;
			}
		});
		// "Kết bạn" on a seated player: the stand-in player (not connected) answers at once
		Phone.press(-6);
		Phone.choose("Kết bạn");
		Phone.press(-5);
		Phone.waitForDialog(bot + " đã nhận lời kết bạn");
		assertTrue(Phone.server.received.contains(b(FarmController.FRIEND_ADD)));
		assertTrue(w.account(bot).friends.contains(Integer.valueOf(w.account("demo").id)));
		GameCanvas.closeDialog();
		// "Mời bạn chơi" with a friend in the friends list
		Vector friends = new Vector();
		friends.addElement(t.seats[1]);
		CharacterListScreen.getInstance().setItems(friends);
		CharacterListScreen.getInstance().selectedIndex = 0; // as the list shows it
		Phone.press(-6);
		Phone.choose("Mời bạn chơi");
		Phone.waitForDialog("không trực tuyến");
		GameCanvas.closeDialog();
		// "Xem thông tin" on a seated player
		Phone.press(-6);
		Phone.choose("Xem thông tin");
		Phone.press(-5);
		assertSame(PlayerInfoScreen.getInstance(), GameCanvas.currentScreen);
		Phone.press(-6); // "Đóng"
		assertSame(t, GameCanvas.currentScreen);
		Phone.press(-6);
		Phone.choose("Rời sàn");
		chooseGameListShown();
		assertEquals(0, w.tables.get(2).players());
	}

	@Test
	public void j42ReadyAndNotReadyAtAStandInsTable() throws Exception {
		World w = farm(5000);
		Table waiting = w.tables.get(1);
		waiting.ready[waiting.seatOf(w.account("Bình"))] = false; // the owner waits for Bình too
		chooseGame(0, "Tiến lên");
		GameTable t = join(0);
		assertEquals("Sẵn sàng", t.centerButton.label);
		Phone.press(-7);
		waitForButton(t, "Không sẵn sàng");
		assertTrue(waiting.ready[waiting.seatOf(w.account("demo"))]);
		Phone.press(-7);
		waitForButton(t, "Sẵn sàng");
		assertFalse(waiting.ready[waiting.seatOf(w.account("demo"))]);
		// Ready again with everyone ready: the stand-in owner deals
		waiting.ready[waiting.seatOf(w.account("Bình"))] = true;
		Phone.press(-7);
		Phone.waitFor("the deal", new Phone.Condition() {
			public boolean holds() {
				return PlayBoard.getInstance().paused && Phone.server.received.contains(b(READY));
			}
		});
		// Leaving while playing asks first, then counts as a loss
		Phone.press(-6);
		Phone.choose("Rời sàn");
		Phone.waitForDialog("Nếu thoát game bạn sẽ bị xử thua");
		Phone.press(-5);
		chooseGameListShown();
	}

	@Test
	public void refusalsOfReadyAndStart() throws Exception {
		World w = farm(50);
		chooseGame(0, "Tiến lên");
		GameTable t = join(0); // bet 100, 50 Gcoin
		Phone.server.received.clear();
		Phone.press(-7);
		Phone.waitForDialog("Không đủ tiền cược");
		assertFalse(Phone.server.received.contains(b(READY)));
		GameCanvas.closeDialog();

		farm(10000);
		chooseGame(0, "Tiến lên");
		final GameTable own = join(1);
		waitForButton(own, "Bắt đầu");
		Phone.waitFor("stand-in players seated", new Phone.Condition() {
			public boolean holds() {
				return own.seats[2].id != -1 && own.seats[2].active;
			}
		});
		// A bet the stand-in players cannot cover: they are no longer ready
		Phone.press(-6);
		Phone.choose("Tiền cược");
		GameCanvas.sharedData.field.setText("6000");
		Phone.press(-7);
		Phone.waitForDialog("6000 Gcoin");
		GameCanvas.closeDialog();
		Phone.server.received.clear();
		Phone.press(-7);
		Phone.waitForDialog("Còn người chưa sẵn sàng");
		assertFalse(Phone.server.received.contains(b(FarmController.START_GAME)));
		GameCanvas.closeDialog();
		// "Mời ra" both, then start alone
		for (int k = 0; k < 2; k++) {
			Phone.press(-6);
			Phone.choose("Mời ra");
			Phone.press(-5);
		}
		Phone.waitFor("the table empty but for the player", new Phone.Condition() {
			public boolean holds() {
				return own.seats[1].id == -1 && own.seats[2].id == -1;
			}
		});
		Phone.press(-7);
		Phone.waitForDialog("Chưa đủ người chơi");
		assertFalse(Phone.server.received.contains(b(FarmController.START_GAME)));
	}

	/** Cards for the player's own table (seat 0, then the two stand-in players); the rest follows. */
	static List<Integer> deck(int[] mine, int[] second) {
		List<Integer> d = new ArrayList<Integer>();
		for (int c : mine) {
			d.add(c);
		}
		for (int c : second) {
			d.add(c);
		}
		for (int c = 0; c < 52; c++) {
			if (!d.contains(c)) {
				d.add(c);
			}
		}
		return d;
	}

	static PlayBoard dealOwnTable(World w, List<Integer> deck) throws Exception {
		chooseGame(0, "Tiến lên");
		final GameTable t = dealOwnTableFromList(w, deck);
		Phone.waitFor("the deal", new Phone.Condition() {
			public boolean holds() {
				return PlayBoard.getInstance().paused && GameCanvas.activeDialog == null;
			}
		});
		return (PlayBoard) t;
	}

	static int handSize(PlayBoard board) throws Exception {
		return ((Vector) field(board, "hand")).size();
	}

	static void waitForMyTurn(final PlayBoard board, final int handSize) {
		Phone.waitFor("the player's turn with " + handSize + " cards", new Phone.Condition() {
			public boolean holds() {
				try {
					return board.centerButton != null && "Đánh".equals(board.centerButton.label) && handSize(board) == handSize;
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
	}

	@Test
	public void j43TienLenRound() throws Exception {
		World w = farm(5000);
		// The player: 3..K of spades (a run of 11), 2 of clubs and 2 of diamonds; the next 2 of hearts.
		int[] mine = {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 49, 50};
		PlayBoard board = dealOwnTable(w, deck(mine, new int[] {51}));
		waitForMyTurn(board, 13);
		// Raise the run: up, then right, eleven cards
		for (int i = 0; i < 11; i++) {
			Phone.press(-1);
			Phone.press(-4);
		}
		Phone.press(-7); // "Đánh" (25); both stand-in players pass (12) and the lead comes back
		waitForMyTurn(board, 2);
		Phone.press(-1);
		Phone.press(-7); // 2 of clubs; beaten by the 2 of hearts
		waitForMyTurn(board, 1);
		Phone.press(-5); // "Bỏ lượt"; the lead goes to the 2 of hearts
		Phone.waitFor("the pass", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(b(12));
			}
		});
		Phone.sleep(500);
		waitForMyTurn(board, 1);
		Phone.press(-1);
		Phone.press(-7); // the last card: first place, then the stand-in players play the round out
		Phone.waitForDialog("demo về thứ 1: +200");
		assertFalse(board.paused);
		assertEquals(5200, w.account("demo").gcoin);
		// the money (13) reaches the phone's own Gcoin, and the seat once
		assertEquals(5200, main.LongVuongMidlet.m_myPlayerInfo.getValue(2));
		assertEquals(5200, board.getPlayerById(w.account("demo").id).getValue(2));
		GameCanvas.closeDialog();
		Phone.press(-6);
		Phone.choose("Rời sàn");
		chooseGameListShown();
		Phone.press(-5); // "Thoát": the farm's own box shows the new Gcoin
		Phone.waitFor("the farm", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == FarmScreen.getInstance();
			}
		});
		assertTrue(Phone.drawn().contains("5200 Gcoin"));
	}

	@Test
	public void j43TurnTimerRunsOut() throws Exception {
		World w = farm(5000);
		w.turnSeconds = 1;
		dealOwnTable(w, null);
		// The player's time runs out: the client says so (-120) and the stand-in moves for the player
		Phone.waitFor("the time-out", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(b(FarmController.LEAVE_GAME));
			}
		});
		w.turnSeconds = 20;
	}

	@Test
	public void j43InstantWin() throws Exception {
		World w = farm(5000);
		chooseGame(0, "Tiến lên");
		// Four 2s: the client claims the instant win (-119)
		dealOwnTableFromList(w, deck(new int[] {48, 49, 50, 51, 0, 1, 2, 3, 4, 5, 6, 7, 8}, new int[0]));
		Phone.waitForDialog("demo tới trắng : +200");
		assertTrue(Phone.server.received.contains(b(FarmController.INSTANT_WIN)));
		assertEquals(5200, w.account("demo").gcoin);
	}

	/** Opens "Phòng thường", waits for the stand-in players, then "Bắt đầu" with the deck. */
	static GameTable dealOwnTableFromList(World w, List<Integer> deck) {
		final GameTable t = join(1);
		Phone.waitFor("stand-in players ready", new Phone.Condition() {
			public boolean holds() {
				return t.seats[2].id != -1 && t.seats[2].active;
			}
		});
		w.deck = deck;
		Phone.press(-7);
		return t;
	}

	@Test
	public void j44ChatRoom() throws Exception {
		World w = farm(0);
		chooseGame(3, "Phòng Chat");
		final ChatScreen room = (ChatScreen) join(0);
		final Account cat = w.account("Mèo");
		assertEquals(cat.id, room.seats[0].id);
		Phone.press(-7); // "Chat" opens the chat line
		assertTrue(ChatPanel.getInstance().isActive);
		Phone.press(50);
		Phone.press(51); // "ad"
		Phone.press(-7);
		Phone.waitFor("Mèo's answer, emoticon and effect", new Phone.Condition() {
			public boolean holds() {
				Vector lines = (Vector) field0(room.seats[0], "lines2");
				StringBuffer bubble = new StringBuffer();
				for (int i = 0; i < lines.size(); i++) {
					bubble.append(i > 0 ? " " : "").append(lines.elementAt(i));
				}
				int[] emoticons = (int[]) field0(room, "emoticons");
				return bubble.toString().equals("Mèo nghe: ad") && emoticons[0] == 2;
			}
		});
		// A banned word: the line goes (14) and the player is muted (21)
		w.bannedWords = new String[] {"ad"};
		Phone.press(-7);
		Phone.press(50);
		Phone.press(51);
		Phone.press(-7);
		Phone.waitForDialog("Bạn đã bị cấm chat");
		assertTrue(room.seats[1].locked);
		Phone.press(-5);
		assertEquals("Chat", room.centerButton.label);
		Phone.press(-7); // the muted "Chat" does nothing
		assertFalse(ChatPanel.getInstance().isActive);
		w.bannedWords = new String[] {"đồ ngốc"};
	}
}
