/*
 * Drives the item exchanges end to end through key presses on the phone, then checks both the
 * server's demo account and the phone's cached bag. Each test seeds the account's items, as
 * triples of kind, id and count, either directly or through InventoryTest.openBag. It then opens
 * the screen or dialog involved, types a count and confirms. It waits for the bag to change before
 * reading the server-side counts with Account.count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import main.GameCanvas;
import main.Phone;
import standin.Account;
import standin.Notices;

/** J28 exchanges: cranes for pots or points (-81), bánh chưng, shells (-80), crane parts (-90/-83, -79). */
public class ExchangeTest {
	@Test
	public void cranesForPotsAndForPoints() throws Exception {
		// Seeds 13 of item kind 3, id 59; the later trade of 10 leaves 3, and the points trade
		// uses those 3.
		Account a = InventoryTest.openBag(new int[][] {{3, 59, 13}});
		int pots = a.count(1, 1);
		int sent = Phone.server.received.size();
		Phone.press(51); // tab 3: the toys, on the crane
		Phone.press(-7); // "Đổi Chậu"
		InventoryTest.type(14);
		Phone.press(-7); // OK
		// A count of 14 is refused on the phone, and sentSince proves that no EXCHANGE request
		// left after the count taken above.
		Phone.waitForDialog("Số Hạc cần đổi phải lớn hơn 0");
		assertFalse(ShopTest.sentSince(sent, FarmController.EXCHANGE));
		Phone.press(-5);
		Phone.press(-7);
		InventoryTest.type(10);
		Phone.press(-7);
		// 10 cranes give 2 pots, so the bag drops from 13 to 3, which the wait below checks.
		Phone.waitForDialog("Đổi 10 Hạc giấy lấy 2 Chậu đất");
		ShopTest.choose("Có");
		Phone.waitFor("the pots in the bag", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.bag(GameDataCache.getInstance().toys, 59) == 3;
			}
		});
		assertEquals(pots + 2, a.count(1, 1));

		Phone.press(-5); // OK of the list
		Phone.press(-6); // "Đổi Điểm"
		InventoryTest.type(3);
		Phone.press(-7);
		// The remaining 3 cranes are quoted at 30 experience and 3 points, so 10 experience and 1
		// point each; afterwards none are left.
		Phone.waitForDialog("lấy 30 kinh nghiệm và 3 điểm Hoàng Hạc");
		ShopTest.choose("Có");
		Phone.waitForDialog("Đổi thành công");
		assertEquals(0, a.count(3, 59));
		assertEquals(3, a.points);
	}

	@Test
	public void banhChungForGold() throws Exception {
		Account a = InventoryTest.openBag(new int[][] {{3, 40, 3}});
		int gold = a.gold;
		Phone.press(51);
		Phone.press(-7); // "Đổi Điểm" on the bánh chưng
		InventoryTest.type(2);
		Phone.press(-7);
		Phone.waitFor("the Gold received", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.bag(GameDataCache.getInstance().toys, 40) == 1;
			}
		});
		assertEquals(1, a.count(3, 40));
		// 2 of the 3 seeded (id 40) are traded, leaving 1, and the gold rises by 100.
		ShopTest.waitMoney(0, gold + 100);
	}

	@Test
	public void shellsFromTheFarmMenu() throws Exception {
		Account a = ShopTest.demo();
		a.items.clear();
		// 12 shells of kind 6, id 7; the second offer takes 10 of them for one item kind 3, id 40,
		// leaving 2.
		a.items.add(new int[] {6, 7, 12});
		Phone.farm();
		ShopTest.farmMenu("Đổi Vỏ Sò");
		Phone.waitForDialog("5 VS = 1 Chậu sứ");
		ShopTest.choose("10 VS = 1 Bánh chưng"); // the second offer
		Phone.waitForDialog("Đổi vỏ sò thành công, bạn nhận được 1 Bánh chưng");
		assertEquals(2, a.count(6, 7));
		assertEquals(1, a.count(3, 40));
		assertEquals(2, ShopTest.bag(GameDataCache.getInstance().specialItems, 7));
	}

	@Test
	public void craneFromPickedParts() throws Exception {
		Account a = ShopTest.demo();
		a.items.clear();
		// One each of parts kind 6, ids 1 to 5; the fold uses them up, so part 1 reads 0
		// afterwards.
		for (int id = 1; id <= 5; id++) {
			a.items.add(new int[] {6, id, 1});
		}
		Phone.farm();
		Notices.command(Phone.server, "crane demo");
		Phone.waitForDialog("Hãy chọn các nguyên liệu");
		ShopTest.choose("Có");
		Phone.press(-5); // pick the first part only
		Phone.press(-7); // "Chọn"
		Phone.waitForDialog("Bạn chưa chọn đủ các thành phần của hạc");
		Phone.press(-5);
		// With the first part picked, each -4 moves to the next part and -5 picks it, so all five
		// end up chosen.
		for (int i = 1; i < 5; i++) {
			Phone.press(-4);
			Phone.press(-5);
		}
		Phone.press(-7);
		Phone.waitFor("the crane", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.bag(GameDataCache.getInstance().toys, 59) == 1;
			}
		});
		assertEquals(1, a.count(3, 59));
		assertEquals(0, a.count(6, 1));
		Phone.waitFor("the list of what the fold gave", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.activeDialog instanceof QuestDialog;
			}
		});
		Phone.press(-5); // OK
		Phone.press(51); // picking is over: the tab keys work again
		// Key 51 selects the third tab, whose index is 2, which shows the tab keys act again once
		// picking is over.
		assertEquals(2, ItemGridPanel.getInstance().currentTab);
	}
}
