package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;
import standin.FriendReplies;

/** J34-J39: friends, visits, search, friend requests, rankings, profiles. */
public class FriendsTest {
	private static Account account(String name) {
		return Phone.server.world.account(name);
	}

	/** The own farm, demo's only friend being lan, no requests pending. */
	private static FarmScreen farm() throws Exception {
		Phone.start();
		Account demo = account("demo");
		for (Account a : Phone.server.world.accounts()) {
			a.friends.clear();
			a.requests.clear();
		}
		FriendReplies.befriend(demo, account("lan"));
		demo.hint = demo.hint2 = demo.place = "";
		Phone.farm();
		return FarmScreen.getInstance();
	}

	private static Object field(Class c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** The labels of the pop-up menu showing. */
	private static Vector labels() throws Exception {
		Vector buttons = (Vector) field(LoadingScreen.class, GameCanvas.loadingScreen, "buttons");
		Vector labels = new Vector();
		for (int i = 0; i < buttons.size(); i++) {
			labels.addElement(((Button) buttons.elementAt(i)).label);
		}
		return labels;
	}

	/** Runs the entry of the pop-up menu with that label, moved to by keys. */
	private static void pick(String label) throws Exception {
		Phone.waitFor("a menu", new Phone.Condition() {
			public boolean holds() {
				return LoadingScreen.active;
			}
		});
		int index = labels().indexOf(label);
		assertTrue(label + " offered in " + labels(), index >= 0);
		int next = ((Integer) field(LoadingScreen.class, GameCanvas.loadingScreen, "mode")).intValue() == 2 ? -4 : -2;
		while (((Integer) field(LoadingScreen.class, GameCanvas.loadingScreen, "selected")).intValue() != index) {
			Phone.press(next);
		}
		Phone.press(-5);
	}

	/** Presses the soft key of the current screen that shows that label. */
	private static void soft(String label) {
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

	private static void tap(int x, int y) throws Exception {
		Method press = GameCanvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
		Method release = GameCanvas.class.getDeclaredMethod("pointerReleased", int.class, int.class);
		press.setAccessible(true);
		release.setAccessible(true);
		press.invoke(GameCanvas.current, x, y);
		Phone.sleep(100);
		release.invoke(GameCanvas.current, x, y);
		Phone.sleep(300);
	}

	/** Waits for the player list with these names (in this order). */
	private static CharacterListScreen list(final String names) {
		final CharacterListScreen l = CharacterListScreen.getInstance();
		Phone.waitFor("the list " + names, new Phone.Condition() {
			public boolean holds() {
				if (GameCanvas.currentScreen != l || GameCanvas.activeDialog != null) {
					return false;
				}
				StringBuffer b = new StringBuffer();
				for (int i = 0; i < l.getItemCount(); i++) {
					l.selectedIndex = i;
					b.append(i > 0 ? "," : "").append(l.getSelectedItem().name);
				}
				l.selectedIndex = 0;
				return b.toString().equals(names);
			}
		});
		return l;
	}

	private static void waitFor(String what, Phone.Condition c) {
		Phone.waitFor(what, c);
	}

	private static void friendList(String names) throws Exception {
		Phone.press(-6); // "Menu"
		pick("Bạn bè");
		list(names);
	}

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
		soft("Chat");
		screen(SlotDetailPopup.getInstance());
		soft("Đóng");
		friendList("lan");
		soft("Menu");
		pick("Xem thông tin");
		screen(PlayerInfoScreen.getInstance());
		assertEquals("lan", PlayerInfoScreen.getPlayer(PlayerInfoScreen.getInstance()).name);
		assertEquals(null, PlayerInfoScreen.getInstance().centerButton); // no "Sửa" on another's profile
		soft("Đóng");
		screen(l);
		soft("Menu");
		pick("Giao dịch");
		Phone.waitForDialog("Chức năng đang được xây dựng");
		GameCanvas.closeDialog();
		soft("Menu");
		pick("Xóa");
		Phone.waitForDialog("Đã xóa lan");
		waitFor("lan no longer demo's friend on the server", new Phone.Condition() {
			public boolean holds() {
				return account("demo").friends.isEmpty() && account("lan").friends.isEmpty();
			}
		});
		GameCanvas.closeDialog();
		soft("Thoát".equals(l.rightButton.label) ? "Thoát" : "Menu");
	}

	@Test
	public void visitFriendCatchPickUpAndGoHome() throws Exception {
		FarmScreen f = farm();
		final Account lan = account("lan");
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
		while (f.selectedIndex[0] != 0) {
			Phone.press(-3);
		}
		Phone.server.received.clear();
		Phone.press(-5);
		assertEquals("Lượm tiền", labels().elementAt(0));
		pick("Bắt bọ");
		Phone.press(-5);
		pick("Lượm tiền");
		waitFor("catch and pick-up requests", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf(FarmController.CATCH_BUGS))
						&& Phone.server.received.contains(Byte.valueOf(FarmController.PICK_UP_MONEY));
			}
		});
		GameCanvas.closeDialog();
		tap(BaseScreen.softKeys[1].x + 30, BaseScreen.softKeys[1].y + 11); // "Về nhà"
		waitFor("the own farm again", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.getInstance().farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id
						&& GameCanvas.activeDialog == null;
			}
		});
		assertEquals(null, f.visitingFriend);
		assertEquals("Thực hiện", f.rightButton.label);
	}
}
