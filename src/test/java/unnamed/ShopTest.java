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

/** J26 the shop: tabs, buying with Gold and with Xu (-14), and the refusals the buy checks. */
public class ShopTest {
	static Account demo() throws Exception {
		Phone.start();
		return Phone.server.world.account("demo");
	}

	/** Picks the entry with this label in the open pop-up menu or dialog, as a player does. */
	static void choose(final String label) throws Exception {
		Phone.waitFor("a menu holding \"" + label + "\"", new Phone.Condition() {
			public boolean holds() {
				return index(label) >= 0;
			}
		});
		if (GameCanvas.activeDialog instanceof MessageDialog) {
			while (((Integer) field(GameCanvas.activeDialog, "selectedOption")).intValue() != index(label)) {
				Phone.press(-4);
			}
		} else {
			int down = ((Integer) field(GameCanvas.loadingScreen, "mode")).intValue() == 2 ? -4 : -2;
			for (int i = index(label); i > 0; i--) {
				Phone.press(down);
			}
		}
		Phone.press(-5);
	}

	private static int index(String label) {
		try {
			Vector buttons = GameCanvas.activeDialog instanceof MessageDialog
					? (Vector) field(GameCanvas.activeDialog, "options")
					: LoadingScreen.active ? (Vector) field(GameCanvas.loadingScreen, "buttons") : new Vector();
			for (int i = 0; buttons != null && i < buttons.size(); i++) {
				if (label.equals(((Button) buttons.elementAt(i)).label)) {
					return i;
				}
			}
			return -1;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** From the own farm: "Menu" and one of its entries. */
	static void farmMenu(String label) throws Exception {
		Phone.press(-6);
		choose(label);
	}

	static void waitForRequest(final byte id) {
		Phone.waitFor("request " + id, new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf(id));
			}
		});
	}

	/** Waits for the HUD balance (0 Gold, 1 Xu, 2 Gcoin), which counts toward a change over frames. */
	static void waitMoney(final int currency, final int value) {
		Phone.waitFor("balance " + currency + " = " + value, new Phone.Condition() {
			public boolean holds() {
				return LongVuongMidlet.m_myPlayerInfo.getValue(currency) == value;
			}
		});
	}

	static boolean sentSince(int from, byte id) {
		return Phone.server.received.subList(from, Phone.server.received.size()).contains(Byte.valueOf(id));
	}

	static int bag(Vector list, int id) {
		for (int i = 0; i < list.size(); i++) {
			Item item = (Item) list.elementAt(i);
			if (item.id == id) {
				return item.quantity;
			}
		}
		return 0;
	}

	static void openShop() throws Exception {
		Phone.farm();
		farmMenu("Cửa hàng");
		Phone.waitFor("the shop", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == ShopPanel.getInstance();
			}
		});
	}

	@Test
	public void buysWithGoldAndWithXu() throws Exception {
		final Account a = demo();
		a.gold = 5000;
		a.xu = 50;
		a.items.clear();
		a.items.add(new int[] {0, 1, 5});
		openShop();
		ShopPanel shop = ShopPanel.getInstance();
		assertEquals(8, shop.tabCount);
		Phone.press(52); // tab 4: the flowers
		assertEquals(3, shop.tabIndex);
		assertEquals("Hoa hồng", ((InfoPopup) shop.tabs[3].elementAt(0)).name);
		Phone.press(-5); // "Chọn": the quantity shows
		assertTrue(shop.confirmed);
		Phone.press(-4); // 2
		Phone.press(-5);
		choose("Gold");
		Phone.waitFor("the bought seeds in the bag", new Phone.Condition() {
			public boolean holds() {
				return bag(GameDataCache.getInstance().flowers, 1) == 7;
			}
		});
		assertEquals(4800, a.gold);
		waitMoney(0, 4800);
		assertSame(shop, GameCanvas.currentScreen);

		Phone.press(50); // tab 2: the special items, priced in Xu
		assertEquals(1, shop.tabIndex);
		Phone.press(-2); // past the coral row's item
		Phone.press(-5);
		Phone.press(-5);
		choose("Xu");
		waitMoney(1, 40);
		assertEquals(40, a.xu);
		assertEquals(1, a.count(6, 1));
	}

	/** A fish bought joins the pond: the farm's animals, still there and fed after logging in again. */
	@Test
	public void boughtFishJoinsThePond() throws Exception {
		Account a = demo();
		a.gold = 5000;
		a.animals.remove(Short.valueOf((short) 2));
		openShop(); // tab 1: the animals
		Phone.press(-2); // "Cá chép", 600 Gold
		Phone.press(-5);
		choose("Gold");
		waitMoney(0, 4400);
		assertTrue(a.animals.contains(Short.valueOf((short) 2)));
		Phone.farm();
		boolean fed = false;
		for (int i = 0; i < FarmScreen.getInstance().animals.size(); i++) {
			WanderingCharacter fish = (WanderingCharacter) FarmScreen.getInstance().animals.elementAt(i);
			fed |= fish.id == 2 && !fish.hasLabel;
		}
		assertTrue(fed);
	}

	@Test
	public void refusesQuantityZeroAndTooLittleMoney() throws Exception {
		Account a = demo();
		a.gold = 150;
		openShop();
		int sent = Phone.server.received.size();
		Phone.press(52);
		Phone.press(-5);
		Phone.press(-4); // 2 "Hoa hồng", 200 Gold
		Phone.press(-5);
		choose("Gold");
		Phone.waitForDialog("Không đủ tiền");
		Phone.press(-5); // OK; the quantity stays open
		Phone.press(-3); // quantity 0
		Phone.press(-5);
		choose("Gold");
		Phone.waitForDialog("Số lượng mua phải lớn hơn 0");
		assertFalse(sentSince(sent, FarmController.BUY));
		assertEquals(150, a.gold);
	}
}
