package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;
import standin.Notices;
import standin.PhoneSms;

/** J31 the lucky wheel, J32 top-up by SMS and by card (never paid), J33 trade and the Gcoin exchange. */
public class WalletTest {
	@Test
	public void spinsTheLuckyWheel() throws Exception {
		Account a = ShopTest.demo();
		a.gold = 5000;
		Phone.farm();
		// "Thực hiện": FIRE acts on the plot, so as a tap on that soft key
		FarmScreen.getInstance().rightButton.action.execute();
		ShopTest.choose("Trò chơi");
		ShopTest.choose(ResourceBank.spinLabel);
		Phone.waitFor("the wheel", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == SpinWheelScreen.getInstance();
			}
		});
		assertEquals(2, SpinWheelScreen.getInstance().cells[0].size());
		Phone.press(-5); // "Quay"
		Phone.waitForDialog("Chúc mừng bạn nhận được");
		// The balance was set to 5000 before the spin, so whatever the wheel paid out, the net
		// result of one spin must be exactly 100 less.
		assertEquals(4900, a.gold);
		ShopTest.waitMoney(0, 4900);
		assertEquals("4900 Gold", FarmExtraTest.field(LongVuongMidlet.m_myPlayerInfo, "goldText")); // the top bar
	}

	/**
	 * Returns the newest SMS only if the list has grown past the size recorded before the action.
	 * For example, count 3 and size 4 gives entry 3. If nothing new was sent, it returns null, so
	 * the caller's indexing fails instead of reading an older message.
	 */
	static String[] lastSms(int count) {
		return PhoneSms.sent.size() > count ? PhoneSms.sent.get(PhoneSms.sent.size() - 1) : null;
	}

	@Test
	public void topsUpBySmsAndByCardUnpaid() throws Exception {
		Account a = ShopTest.demo();
		Phone.farm();
		int xu = a.xu;
		int sms = PhoneSms.sent.size();
		ShopTest.farmMenu("Nạp tiền");
		Phone.waitFor("the top-up list", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == CharacterListScreen.getInstance() && GameCanvas.activeDialog == null;
			}
		});
		assertEquals(2, CharacterListScreen.getInstance().getItemCount());
		Phone.press(-7); // "Chọn" on the SMS option
		Phone.waitForDialog("Tin nhắn đã được gửi");
		assertEquals("8703", lastSms(sms)[0]);
		assertTrue(lastSms(sms)[1].startsWith("FARM NAP demo 15 "));
		Phone.press(-5);

		Phone.press(-2); // the card
		Phone.press(-7);
		Phone.press(-7); // "Nạp tiền" with no card number
		Phone.waitForDialog("Mã số thẻ không hợp lệ");
		Phone.press(-5);
		InventoryTest.type(123456789); // the keypad's digits type digits, in the number
		Phone.press(-2);
		InventoryTest.type(4242); // and in the serial
		Phone.press(-7);
		ShopTest.choose("Có");
		Phone.waitForDialog("chưa được thanh toán");
		// The recorded card entry holds the serial before the card number, the reverse of the
		// order they were typed.
		assertArrayEquals(new String[] {"VT", "4242", "123456789"},
				Phone.server.world.cardTopUps.get(Phone.server.world.cardTopUps.size() - 1));
		// The card top-up is only filed, not paid, so Xu must stay where it was.
		assertEquals(xu, a.xu);
	}

	@Test
	public void sendsTheSmsTheServerAsksFor() throws Exception {
		Phone.farm();
		int sms = PhoneSms.sent.size();
		Notices.command(Phone.server, "vip demo 8503 VIP 30 Gia hạn VIP 30 ngày?");
		Phone.waitForDialog("Gia hạn VIP 30 ngày?");
		ShopTest.choose("Có");
		Phone.waitForDialog("Tin nhắn đã được gửi");
		assertTrue(lastSms(sms)[1].startsWith("VIP 30 "));

		sms = PhoneSms.sent.size();
		Notices.command(Phone.server, "sms demo 0912345678 KICH HOAT demo");
		ShopTest.choose("Có");
		Phone.waitForDialog("Tin nhắn đã được gửi");
		assertArrayEquals(new String[] {"0912345678", "KICH HOAT demo"}, lastSms(sms));

		sms = PhoneSms.sent.size();
		// Unlike the two commands above, this one sends without asking, so no "Có" is chosen
		// before the dialog appears.
		Notices.command(Phone.server, "code demo FARM 8103 MA");
		Phone.waitForDialog("Đã gửi tin nhắn");
		assertEquals("8103", lastSms(sms)[0]);
		assertTrue(lastSms(sms)[1].startsWith("FARM demo MA "));
	}

	@Test
	public void tradeAndGcoinExchange() throws Exception {
		Account a = ShopTest.demo();
		a.gcoin = 20;
		Phone.farm();
		Phone.server.world.register("ban2", "123456");
		Notices.command(Phone.server, "trade demo ban2 5 1 2");
		Phone.waitForDialog("Giao dịch thành công, bạn nhận được 2 Phân thường");
		Phone.press(-5);
		// The identical trade is sent a second time and must now be refused.
		Notices.command(Phone.server, "trade demo ban2 5 1 2");
		Phone.waitForDialog("Giao dịch không thành công");
		Phone.press(-5);

		int gold = a.gold;
		FarmScreen.showExchangeScreen(); // "Đổi Gcoin" of a table's or a player's menu
		InventoryTest.type(30);
		Phone.press(-7);
		ShopTest.choose("Có");
		Phone.waitForDialog("Không đủ Gcoin");
		// The account holds 20 Gcoin, so a request for 30 is refused and Gold must not move.
		assertFalse(gold != a.gold);
		Phone.press(-5);
		FarmScreen.showExchangeScreen();
		InventoryTest.type(10);
		Phone.press(-7);
		ShopTest.choose("Có");
		// 10 of the 20 Gcoin are exchanged, so the account pays out 90 Gold and keeps 10 Gcoin.
		// The next line waits until the phone shows that balance.
		Phone.waitForDialog("Đổi thành công 10 Gcoin được 90 Gold");
		assertEquals(gold + 90, a.gold);
		ShopTest.waitMoney(2, 10);
		assertSame(FarmScreen.getInstance(), GameCanvas.currentScreen);
	}

	/** A gain then a smaller loss, or a loss then a smaller gain, rolls to the sum and stops. */
	@Test
	public void queuedGainAndLossRollToTheirSum() {
		SlotCard card = new SlotCard();
		card.name = "demo";
		card.addMoney(10, 0);
		card.subtractMoney(8, 0);
		card.subtractMoney(10, 1);
		card.addMoney(8, 1);
		// Twenty ticks give each queued change enough steps to finish rolling. Slot 0 goes +10
		// then −8 and settles at 2; slot 1 goes −10 then +8 and settles at −2.
		for (int i = 0; i < 20; i++) {
			card.tick();
		}
		assertEquals(2, card.getValue(0));
		assertEquals(-2, card.getValue(1));
	}
}
