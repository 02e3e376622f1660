/*
 * Drives the phone client through the friend list, farm visits, search, friend requests, rankings
 * and the own profile, then checks both what the screens show and what the in-process server's
 * accounts hold. Each test begins with farm(), which calls Phone.start(), empties every account's
 * friends and requests, re-links demo and lan and logs in, so no test relies on another's
 * leftovers. Private fields such as the list's items or the pop-up's buttons are read by
 * reflection through field(), and soft() presses whichever key shows a label. Server replies
 * arrive asynchronously, so results are polled with waitFor conditions instead of being checked
 * right after a key press.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;
import standin.FriendReplies;

/** J34-J39: friends, visits, search, friend requests, rankings, profiles. */
public class FriendsTest {
	/**
	 * Fetches an account by name from the server's world; tests compare its friends, requests and
	 * fields with what the client shows.
	 */
	private static Account account(String name) {
		return Phone.server.world.account(name);
	}

	/** The own farm, demo's only friend being lan, no requests pending. */
	private static FarmScreen farm() throws Exception {
		Phone.start();
		Account demo = account("demo");
		// Every account is cleared, so links left by an earlier test (an accepted request, a
		// removal) cannot change rows such as friendList("lan").
		for (Account a : Phone.server.world.accounts()) {
			a.friends.clear();
			a.requests.clear();
		}
		// Re-creates the one friendship that friendList("lan") and the removal test depend on.
		FriendReplies.befriend(demo, account("lan"));
		// Empty profile texts let ownProfileViewedAndEdited see only what it types.
		demo.hint = demo.hint2 = demo.place = "";
		demo.level = 1; // below the stand-in players in every ranking
		demo.gold = 5000;
		MessageBoard.getInstance().messages.removeAllElements(); // no chat open with anyone
		RandomUtil.saveInt("addFriendStatus", 0); // requests taken, as a new player's (read at login)
		// Login comes after all the resets, so the client's first view of demo already carries
		// them.
		Phone.farm();
		return FarmScreen.getInstance();
	}

	/**
	 * getDeclaredField only looks at c itself, not its superclasses, so c must be the class that
	 * declares the field.
	 */
	private static Object field(Class c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The labels of the pop-up menu showing. */
	private static Vector labels() throws Exception {
		// The pop-up's buttons are kept in the loading screen's private list; copying out each
		// label lets tests check their order, such as "Lượm tiền" coming first.
		Vector buttons = (Vector) field(LoadingScreen.class, GameCanvas.loadingScreen, "buttons");
		Vector labels = new Vector();
		for (int i = 0; i < buttons.size(); i++) {
			labels.addElement(((Button) buttons.elementAt(i)).label);
		}
		return labels;
	}

	/** Presses the soft key of the current screen that shows that label. */
	private static void soft(String label) {
		// Left, right, then centre are checked, so if two keys carried the same label the left one
		// would be pressed; the error names the screen when a flow lands somewhere unexpected.
		BaseScreen s = GameCanvas.currentScreen;
		if (s.leftButton != null && label.equals(s.leftButton.label)) {
			Phone.press(-6);
		} else if (s.rightButton != null && label.equals(s.rightButton.label)) {
			Phone.press(-5);
		} else if (s.centerButton != null && label.equals(s.centerButton.label)) {
			Phone.press(-7);
		} else {
			throw new AssertionError("no soft key " + label + " on " + s);
		}
	}

	/** Waits for the player list whose rows start with these names ("": any rows). */
	private static CharacterListScreen list(final String names) {
		// Returns the list screen once it is current, has no dialog above it, and its row names
		// begin with the given comma-separated prefix.
		final CharacterListScreen l = CharacterListScreen.getInstance();
		Phone.waitFor("the list " + names, new Phone.Condition() {
			public boolean holds() {
				if (GameCanvas.currentScreen != l || GameCanvas.activeDialog != null) {
					return false;
				}
				Vector items;
				try {
					items = (Vector) field(CharacterListScreen.class, l, "items");
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				StringBuffer b = new StringBuffer();
				for (int i = 0; i < items.size(); i++) {
					b.append(i > 0 ? "," : "").append(((MenuEntry) items.elementAt(i)).name);
				}
				// A comma is appended to both sides so whole names are matched: rows
				// "tuan,lan,minh" match "tuan,lan" but not "tua", since "tuan,lan,minh," does not
				// start with "tua,". An empty names value matches any rows, even none.
				return names.length() == 0 || (b.toString() + ",").startsWith(names + ",");
			}
		});
		return l;
	}

	private static void waitFor(String what, Phone.Condition c) {
		Phone.waitFor(what, c);
	}

	/**
	 * Opens the farm menu's friend entry and blocks until the list shows; pass "" when the rows
	 * don't matter.
	 */
	private static void friendList(String names) throws Exception {
		Phone.press(-6); // "Menu"
		Phone.choose("Bạn bè");
		list(names);
	}

	/**
	 * Polls until the given object is the current screen, compared by identity.
	 */
	private static void screen(final Object s) {
		waitFor("screen " + s, new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == s;
			}
		});
	}

	@Test
	public void friendListChatInfoTradeRemove() throws Exception {
		farm();
		friendList("lan");
		CharacterListScreen l = CharacterListScreen.getInstance();
		assertEquals("Menu", l.leftButton.label);
		soft("Menu");
		Phone.choose("Xem thông tin");
		screen(PlayerInfoScreen.getInstance());
		assertEquals("lan", PlayerInfoScreen.getPlayer(PlayerInfoScreen.getInstance()).name);
		assertEquals(null, PlayerInfoScreen.getInstance().centerButton); // no "Sửa" on another's profile
		soft("Đóng");
		screen(l);
		soft("Menu");
		Phone.choose("Giao dịch");
		// "Giao dịch" only opens a notice dialog, which is closed before the next soft key.
		Phone.waitForDialog("Chức năng đang được xây dựng");
		GameCanvas.closeDialog();
		soft("Menu");
		Phone.choose("Xóa");
		Phone.waitForDialog("Đã xóa lan");
		// The dialog can show before the server has applied the removal, so both accounts are
		// polled until each side's friend set is empty.
		waitFor("lan no longer demo's friend on the server", new Phone.Condition() {
			public boolean holds() {
				return account("demo").friends.isEmpty() && account("lan").friends.isEmpty();
			}
		});
		GameCanvas.closeDialog();
		// The right key's label after removal is read, not assumed, and the key is pressed to
		// leave.
		soft("Thoát".equals(l.rightButton.label) ? "Thoát" : "Menu");
	}

	@Test
	public void chatFromTheFriendListSendsALine() throws Exception {
		farm();
		Account lan = account("lan");
		friendList("lan");
		soft("Chat");
		MessageBoard board = MessageBoard.getInstance();
		screen(board);
		// openChat is private on MessageBoard; the chat opened from the list must be lan's.
		ChatBox chat = (ChatBox) field(MessageBoard.class, board, "openChat");
		assertEquals(lan.id, chat.id);
		Phone.press(-5); // write
		// Writing opens the shared text-entry dialog, so the typed keys go into it.
		assertSame(GameCanvas.sharedData, GameCanvas.activeDialog);
		type("xinchao");
		Phone.press(-7); // "OK"
		final Account to = lan;
		// Delivery is checked in lan's server-side inbox, where the line carries the sender's name
		// in front.
		waitFor("the line delivered to lan", new Phone.Condition() {
			public boolean holds() {
				return to.inbox.contains("demo: xinchao");
			}
		});
		assertEquals("demo: xinchao", chat.lines.lastElement());
	}

	@Test
	public void visitFriendCatchPickUpAndGoHome() throws Exception {
		FarmScreen f = farm();
		final Account lan = account("lan");
		lan.pots[0] = lan.flowers[0] = 1; // a crop past half grown: money to pick up, bugs
		// Back-dating the planting by 2,400 × 1000 ms, that is 40 minutes, is what makes the crop
		// past half grown when the visit loads.
		lan.plantedAt[0] = System.currentTimeMillis() - 2400 * 1000;
		friendList("lan");
		soft("Thăm nhà");
		waitFor("lan's farm", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == lan.id && GameCanvas.activeDialog == null
						&& GameCanvas.currentScreen == FarmScreen.getInstance();
			}
		});
		assertEquals("lan", f.visitingFriend.name);
		assertEquals("Về nhà", f.rightButton.label);
		// Presses -3 until plot 0, the one just seeded, is selected.
		while (f.selectedIndex[0] != 0) {
			Phone.press(-3);
		}
		// Clearing received means the check below sees only requests sent during this visit.
		Phone.server.received.clear();
		Phone.press(-5);
		// LoadingScreen.active marks the pop-up as showing, after which labels() can read its
		// buttons.
		waitFor("the plot's menu", () -> LoadingScreen.active);
		assertEquals("Lượm tiền", labels().elementAt(0));
		Phone.choose("Bắt bọ");
		// Choosing an action closes the pop-up, so the plot is pressed again before the second
		// choice.
		Phone.press(-5);
		Phone.choose("Lượm tiền");
		waitFor("catch and pick-up requests", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf(FarmController.CATCH_BUGS))
						&& Phone.server.received.contains(Byte.valueOf(FarmController.PICK_UP_MONEY));
			}
		});
		GameCanvas.closeDialog();
		FarmTest.tapMiddle(); // "Về nhà"
		// Home is confirmed by the farm owner id matching the logged-in player's and no dialog
		// remaining.
		waitFor("the own farm again", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id
						&& GameCanvas.activeDialog == null;
			}
		});
		assertEquals(null, f.visitingFriend);
		assertEquals("Thực hiện", f.rightButton.label);
	}

	/** Types text into the focused field as a phone with letter keys does. */
	private static void type(String text) {
		// Each character is sent as its own key code, as a phone's letter keys would send it.
		for (int i = 0; i < text.length(); i++) {
			Phone.press(text.charAt(i));
		}
	}

	/** Friend list "Menu" -> "Tìm kiếm": name, level from, gender; "Tìm". */
	private static void search(String name, String from, String gender) throws Exception {
		// Search starts from the friend list, whose rows don't matter here.
		friendList("");
		soft("Menu");
		Phone.choose("Tìm kiếm");
		waitFor("the search form", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen instanceof OptionListScreen;
			}
		});
		type(name);
		// After the name, one down reaches the level field and two more downs reach the gender
		// picker.
		Phone.press(-2);
		type(from);
		Phone.press(-2);
		Phone.press(-2);
		soft("Chọn");
		Phone.choose(gender);
		soft("Tìm");
	}

	@Test
	public void searchByNameLevelAndGenderThenVisit() throws Exception {
		FarmScreen f = farm();
		// An empty name and level leave those filters open, so only gender narrows the rows.
		search("", "", "Nữ");
		list("lan"); // hoa is offline: rows of players who are off are left out
		assertEquals(1, CharacterListScreen.getInstance().getItemCount());
		soft("Thoát");
		screen(f);
		// Only tuan is expected to pass the name part "u", level from 10 and "Nam".
		search("u", "10", "Nam");
		CharacterListScreen l = list("tuan");
		assertEquals(1, l.getItemCount());
		// Search rows are not friends, so the centre key offers a friend request.
		assertEquals("Kết bạn", l.centerButton.label);
		soft("Thăm nhà");
		final int tuan = account("tuan").id;
		waitFor("tuan's farm", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == tuan && GameCanvas.activeDialog == null;
			}
		});
		assertEquals("tuan", f.visitingFriend.name);
	}

	@Test
	public void searchingOneselfIsRefused() throws Exception {
		farm();
		Phone.server.received.clear();
		// Upper-case "DEMO" still counts as the player's own name; the client refuses it before
		// any SEARCH request is sent.
		search("DEMO", "", "Nam");
		Phone.waitForDialog("Tên tìm kiếm không hợp lệ");
		assertFalse(Phone.server.received.contains(Byte.valueOf(FarmController.SEARCH)));
		assertTrue(GameCanvas.currentScreen instanceof OptionListScreen);
	}

	/** Moves the list cursor to row i by keys. */
	private static void row(int i) {
		CharacterListScreen l = CharacterListScreen.getInstance();
		// Steps the cursor one row at a time, down (-2) while above row i and up (-1) while below
		// it.
		while (l.selectedIndex != i) {
			Phone.press(l.selectedIndex < i ? -2 : -1);
		}
	}

	@Test
	public void friendRequestsSentAnsweredIncomingAccepted() throws Exception {
		farm(); // no friend list fetched since logging in
		final Account demo = account("demo");
		Phone.press(-6);
		Phone.choose("Xếp hạng");
		// Rankings open by level, so tuan is row 0 when "Kết bạn" is chosen right after.
		list("tuan,lan,minh");
		soft("Chọn");
		Phone.choose("Kết bạn");
		Phone.waitForDialog("tuan đã nhận lời kết bạn");
		// The link is already on demo's server account by the time the acceptance dialog shows.
		assertTrue(demo.friends.contains(Integer.valueOf(account("tuan").id)));
		GameCanvas.closeDialog();
		// Row 2 is minh, who refuses, so demo's friends stay without him.
		row(2);
		soft("Chọn");
		Phone.choose("Kết bạn");
		Phone.waitForDialog("minh không đồng ý");
		assertFalse(demo.friends.contains(Integer.valueOf(account("minh").id)));
		GameCanvas.closeDialog();
		// incoming: lan asks; her greeting is on the message board; "Đồng ý kết bạn" on her farm
		final Account lan = account("lan");
		// Both sides are cleared again so lan's request arrives as from a stranger.
		demo.friends.clear();
		lan.friends.clear();
		// broadcast pushes the request to the client unprompted, as the server does for an
		// incoming request.
		Phone.server.broadcast(FriendReplies.request(lan, demo));
		waitFor("lan's greeting", new Phone.Condition() {
			public boolean holds() {
				ChatBox c = MessageBoard.getInstance().findChat(lan.id);
				return c != null && c.lines.contains("lan: Chào bạn, cho mình làm quen với bạn nhé");
			}
		});
		// Row 1 of the ranking still showing is lan; her farm is where accepting is offered.
		row(1);
		soft("Thăm nhà");
		waitFor("lan's farm", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == lan.id && GameCanvas.activeDialog == null;
			}
		});
		Phone.press(-6);
		Phone.choose("Đồng ý kết bạn");
		Phone.waitForDialog("Bạn và lan đã là bạn bè");
		assertTrue(demo.friends.contains(Integer.valueOf(lan.id)));
		GameCanvas.closeDialog();
	}

	@Test
	public void rankingsCategoriesOwnPlaceAndVisit() throws Exception {
		FarmScreen f = farm();
		Phone.press(-6);
		Phone.choose("Xếp hạng");
		list("tuan,lan,minh,hoa"); // Cấp độ: by level
		soft("Kỷ lục");
		Phone.choose("Địa chủ");
		list("tuan,lan,minh"); // by Gold
		// Choosing "Địa chủ" sets the category to 1; opening the friend list later sets it back to
		// -1.
		assertEquals(1, f.selectedCategory);
		soft("Kỷ lục");
		Phone.choose("Vị trí của tôi");
		// "Vị trí của tôi" sends RANK_POSITION and replaces the rows with those around demo, so
		// tuan, first by level, falls out of view.
		waitFor("the rows around demo's place", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf(FarmController.RANK_POSITION))
						&& CharacterListScreen.getInstance().getItemCount() > 0
						&& indexOf("demo") >= 0 && indexOf("tuan") < 0;
			}
		});
		soft("Kỷ lục");
		Phone.choose("Siêu trộm");
		list("lan,minh"); // by Gold stolen
		soft("Thăm nhà");
		final int lan = account("lan").id;
		waitFor("lan's farm", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == lan && GameCanvas.activeDialog == null;
			}
		});
		// the friend list's rows are drawn as friends again, not as the last ranking
		Phone.press(-6);
		Phone.choose("Bạn bè");
		list("lan");
		// -1 is the category the friend list draws its rows with.
		assertEquals(-1, f.selectedCategory);
	}

	@Test
	public void landlordRankingShowsTheGold() throws Exception {
		farm();
		Phone.press(-6);
		Phone.choose("Xếp hạng");
		list("tuan");
		soft("Kỷ lục");
		Phone.choose("Địa chủ");
		list("tuan,lan,minh");
		// rowText records each string the row paints, so "Gold" and tuan's exact gold must both
		// appear as separately drawn strings.
		String row = rowText(0);
		assertTrue(row, row.indexOf("|Gold|") >= 0 && row.indexOf("|" + account("tuan").gold + "|") >= 0);
	}

	@Test
	public void ownPlaceLeavesTheRankingAsItWas() throws Exception {
		farm();
		Phone.press(-6);
		Phone.choose("Xếp hạng");
		list("tuan,lan,minh,hoa"); // Cấp độ
		soft("Kỷ lục");
		Phone.choose("Vị trí của tôi");
		waitFor("the rows around demo's place", new Phone.Condition() {
			public boolean holds() {
				return indexOf("demo") >= 0 && indexOf("tuan") < 0;
			}
		});
		String row = rowText(indexOf("demo"));
		assertTrue(row, row.indexOf("|demo|") >= 0 && row.indexOf("| 1|") >= 0); // demo's own level
		soft("Chọn");
		Phone.choose("Đóng");
		screen(FarmScreen.getInstance());
		Phone.press(-6);
		Phone.choose("Xếp hạng");
		// Reopening must show the level ranking from the top again, not the rows around demo.
		list("tuan,lan,minh,hoa");
	}

	/** The strings that row i of the list draws, each between '|'. */
	private static String rowText(int i) throws Exception {
		// Starting with '|' and recording a '|' after each drawn string puts every text between
		// bars, so "|demo|" cannot match inside a longer name.
		StringBuffer b = new StringBuffer("|");
		Vector items = (Vector) field(CharacterListScreen.class, CharacterListScreen.getInstance(), "items");
		CharacterListScreen.getInstance().currentIndex = i; // as the list paints row i
		((MenuEntry) items.elementAt(i)).paint(Phone.recorder(b, '|'), 25, 0, 190, 36);
		return b.toString();
	}

	/**
	 * Returns the first row whose name equals name exactly, or -1; reflection errors become
	 * AssertionErrors because it is called from Condition.holds, which declares no checked
	 * exceptions.
	 */
	private static int indexOf(String name) {
		CharacterListScreen l = CharacterListScreen.getInstance();
		try {
			Vector items = (Vector) field(CharacterListScreen.class, l, "items");
			for (int i = 0; i < items.size(); i++) {
				if (name.equals(((MenuEntry) items.elementAt(i)).name)) {
					return i;
				}
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return -1;
	}

	/** The own profile (a tap on the own avatar box), then its form ("Sửa"). */
	private static void profileForm() throws Exception {
		PlayerInfoScreen p = PlayerInfoScreen.getInstance();
		// A tap can miss while the view is still moving, so up to 20 taps are tried before
		// screen() waits.
		for (int i = 0; i < 20 && GameCanvas.currentScreen != p; i++) {
			FarmTest.tap(10, 10); // the own avatar box (taps wait for the view to stop scrolling)
		}
		screen(p);
		// Identity with m_myPlayerInfo shows this profile is the player's own, the case that
		// offers "Sửa".
		assertSame(LongVuongMidlet.m_myPlayerInfo, PlayerInfoScreen.getPlayer(p));
		soft("Sửa");
		waitFor("the profile form", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen instanceof OptionListScreen;
			}
		});
	}

	@Test
	public void ownProfileViewedAndEdited() throws Exception {
		farm();
		SlotCard me = LongVuongMidlet.m_myPlayerInfo;
		profileForm();
		// The form's fields are filled in order: hint, hint2, place, then age.
		type("xinchao");
		Phone.press(-2);
		type("vui");
		Phone.press(-2);
		type("hanoi");
		Phone.press(-2);
		type("20");
		soft("Lưu");
		Phone.waitForDialog("Thông tin cá nhân đã được cập nhật");
		// hint, place and age are checked on the client's copy; hint2 and age on demo's server
		// account.
		assertEquals("xinchao", me.hint);
		assertEquals("hanoi", me.place);
		assertEquals(20, me.age);
		Account demo = account("demo");
		assertEquals("vui", demo.hint2);
		assertEquals(20, demo.age);
	}

	@Test
	public void incomingRequestRefusedOnceChosenInTheProfile() throws Exception {
		farm();
		profileForm();
		Phone.press(-1); // up, round to the last field: "Kết bạn"
		soft("Chọn");
		Phone.choose("Từ chối");
		soft("Lưu");
		Phone.waitForDialog("Thông tin cá nhân đã được cập nhật");
		GameCanvas.closeDialog();
		final Account demo = account("demo");
		final Account lan = account("lan");
		demo.friends.clear();
		lan.friends.clear();
		Phone.server.received.clear();
		Phone.server.broadcast(FriendReplies.request(lan, demo));
		// Refusal needs no key press: the client answers with FRIEND_ANSWER and the request
		// disappears from demo's server account.
		waitFor("lan's request refused", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf(FarmController.FRIEND_ANSWER))
						&& !demo.requests.contains(Integer.valueOf(lan.id));
			}
		});
		assertFalse(demo.friends.contains(Integer.valueOf(lan.id)));
		assertEquals(null, MessageBoard.getInstance().findChat(lan.id)); // no greeting to answer
	}
}
