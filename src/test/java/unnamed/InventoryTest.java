package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;

/** J27 the bag ("Kho"), J29 selling and J30 giving from it. */
public class InventoryTest {
	/** Logs in with exactly these items ({kind, id, count}) and opens "Kho" from the farm menu. */
	static Account openBag(int[][] items) throws Exception {
		Account a = ShopTest.demo();
		a.items.clear();
		for (int[] item : items) {
			a.items.add(item.clone());
		}
		Phone.farm();
		ShopTest.farmMenu("Kho");
		Phone.waitFor("the bag", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == ItemGridPanel.getInstance();
			}
		});
		return a;
	}

	static void type(int number) {
		String digits = String.valueOf(number);
		for (int i = 0; i < digits.length(); i++) {
			Phone.press(digits.charAt(i));
		}
	}

	/** Sells n of the first item on the bag's tab (its digit key), then waits for the words. */
	private static void sell(int tab, int n, String words) throws Exception {
		Phone.press(tab);
		Phone.press(-5);
		ShopTest.choose("Bán vật phẩm");
		Phone.press(-8);
		type(n);
		Phone.press(-7);
		Phone.waitForDialog(words);
	}

	@Test
	public void opensLuckyBoxAndChangesAvatar() throws Exception {
		final Account a = openBag(new int[][] {{0, 1, 1}, {3, 67, 1}, {7, 2, 1}});
		final ItemGridPanel bag = ItemGridPanel.getInstance();
		assertEquals(8, bag.tabs.length);
		Phone.press(51); // tab 3: the toys
		assertEquals(2, bag.currentTab);
		Phone.press(-7); // "Bóc quà"
		Phone.waitFor("the gift list", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.activeDialog instanceof QuestDialog;
			}
		});
		assertEquals(3, ShopTest.bag(GameDataCache.getInstance().flowers, 1));
		assertEquals(0, ShopTest.bag(GameDataCache.getInstance().toys, 67));
		ShopTest.waitMoney(0, a.gold);
		Phone.press(-5); // OK

		Phone.press(55); // tab 7: the avatars
		Phone.press(-7); // "Đổi Avatar"
		ShopTest.choose("Có");
		Phone.waitForDialog("Đổi avatar thành công");
		assertEquals(2, a.avatar);
		Phone.farm(); // the next login (-3) carries it
		assertEquals(1, LongVuongMidlet.m_myPlayerInfo.icon);
	}

	@Test
	public void sellsAndRefusesZeroOrMoreThanOwned() throws Exception {
		final Account a = openBag(new int[][] {{0, 2, 5}});
		int gold = a.gold;
		int sent = Phone.server.received.size();
		Phone.press(-5); // "Chọn"
		ShopTest.choose("Bán vật phẩm");
		assertSame(ItemSellScreen.getInstance(), GameCanvas.currentScreen);
		type(0);
		Phone.press(-7); // "Bán vật phẩm"
		Phone.waitForDialog("Số lượng phải lớn hơn 0");
		Phone.press(-5);
		Phone.press(-8); // clear
		type(6);
		Phone.press(-7);
		Phone.waitForDialog("Bạn không có đủ vật phẩm");
		Phone.press(-5);
		assertFalse(ShopTest.sentSince(sent, FarmController.SELL));
		Phone.press(-8);
		type(3);
		Phone.press(-7);
		Phone.waitForDialog("Bán thành công");
		assertEquals(2, a.count(0, 2));
		assertEquals(2, ShopTest.bag(GameDataCache.getInstance().flowers, 2));
		ShopTest.waitMoney(0, gold + 120); // the catalog's sell price, 40
		// a special item, priced in Xu only: half its price in Xu
		openBag(new int[][] {{6, 1, 2}});
		int xu = a.xu;
		sell(56, 2, "Bán thành công, bạn nhận được 10 Xu"); // tab 8: the special items
		ShopTest.waitMoney(1, xu + 10);
		assertEquals(0, a.count(6, 1));
		// a fish, as the farm (-7) loads it: half its price in Gold, and it leaves the pond
		a.animals.clear();
		a.animals.add((short) 1);
		openBag(new int[][] {});
		sell(52, 1, "Bán thành công, bạn nhận được 150 Gold"); // tab 4: the fish
		assertFalse(a.animals.contains(Short.valueOf((short) 1)));
		assertEquals(0, ShopTest.bag(GameDataCache.getInstance().animals, 1));
	}

	@Test
	public void sellsAnItemBoughtThisSession() throws Exception {
		final Account a = ShopTest.demo();
		a.xu = 50;
		a.items.clear();
		a.items.add(new int[] {0, 1, 5});
		ShopTest.openShop();
		Phone.press(50); // tab 2: the special items
		Phone.press(-2); // past the coral row's item
		Phone.press(-5);
		Phone.press(-5);
		ShopTest.choose("Xu");
		Phone.waitFor("the bought item in the bag", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.bag(GameDataCache.getInstance().specialItems, 1) == 1;
			}
		});
		Phone.press(-6); // "Đóng"
		ShopTest.farmMenu("Kho");
		Phone.press(56); // tab 8: the special items
		Phone.press(-5);
		ShopTest.choose("Bán vật phẩm");
		ItemSellScreen.getListPanel(ItemSellScreen.getInstance()).setText(""); // the quantity last typed stays
		type(1);
		Phone.press(-7);
		Phone.waitForDialog("Bán thành công");
		assertEquals(0, a.count(6, 1));
		assertEquals(5, a.count(0, 1));
	}

	@Test
	public void givesToAFriend() throws Exception {
		Account friend = Phone.server.world.register("ban", "123456");
		if (friend == null) {
			friend = Phone.server.world.account("ban");
		}
		int had = friend.count(5, 1);
		final Account a = openBag(new int[][] {{5, 1, 4}});
		Phone.press(54); // tab 6: the fertilizers
		Phone.press(-5);
		ShopTest.choose("Tặng bạn bè");
		assertSame(FriendListScreen.getInstance(), GameCanvas.currentScreen);
		FriendListScreen.getRows(FriendListScreen.getInstance())[0].setText("ban");
		Phone.press(-2); // the quantity row
		type(3);
		Phone.press(-7); // "Tặng bạn bè"
		Phone.waitForDialog("Bạn đã tặng ban 3");
		assertEquals(1, a.count(5, 1));
		assertEquals(had + 3, friend.count(5, 1));
		assertEquals(1, ShopTest.bag(GameDataCache.getInstance().fertilizers, 1));
	}
}
