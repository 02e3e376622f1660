/*
 * Covers the farm's extra features by pressing keys and waiting on screen state, while seeding and
 * reading the server's demo account: decorations, feeding fish, auto-harvest, the shark event,
 * buying a coral row, quests, the diary, gains pushed by the server, password and protection-code
 * forms, and messages. setUp saves the account's pots, flowers and decor arrays and puts in a
 * fixed layout of six pots with two flowers growing. tearDown restores those arrays and sets
 * level, experience, quests, passwords, Gcoin and auto-harvest back to fixed values. Static
 * helpers here read private fields by reflection and pick dialog options by key presses; the tests
 * also use helpers from FarmTest, ShopTest and InventoryTest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;
import standin.FarmExtraReplies;
import standin.Notices;

/** J19-J25: decorations, fish, coral row, quests, diary and floats, passwords, messages. */
public class FarmExtraTest {
	/**
	 * The demo account's arrays as they were before setUp, kept so that tearDown can put them back
	 * after each test.
	 */
	private short[] pots;
	private short[] flowers;
	private short[] decor;

	static Account demo() {
		return Phone.server.world.account("demo");
	}

	static FarmScreen farm() {
		return FarmScreen.getInstance();
	}

	/** Sets the demo account's count of one inventory item. */
	static void own(int kind, int id, int n) {
		// Scans backwards so that removing an entry does not shift an unvisited one into the
		// current index; every entry with this kind and id goes, so duplicates collapse into one.
		for (int i = demo().items.size() - 1; i >= 0; i--) {
			int[] item = (int[]) demo().items.get(i);
			if (item[0] == kind && item[1] == id) {
				demo().items.remove(i);
			}
		}
		// A count of zero or less leaves the item absent instead of storing an entry with that
		// count.
		if (n > 0) {
			demo().items.add(new int[] {kind, id, n});
		}
	}

	/**
	 * Returns the count of the first entry that matches kind and id, or 0 when none matches; own
	 * keeps at most one such entry.
	 */
	static int owned(int kind, int id) {
		for (int i = 0; i < demo().items.size(); i++) {
			int[] item = (int[]) demo().items.get(i);
			if (item[0] == kind && item[1] == id) {
				return item[2];
			}
		}
		return 0;
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own runtime class, so a field declared in a
		// superclass is not found and NoSuchFieldException is thrown.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Runs the option with this label of the dialog showing. */
	static void answer(String label) throws Exception {
		// Reads the showing dialog's private options list. Each -4 moves the choice on by one and
		// -5 runs it, so option i needs i presses first; the third option, for example, gets two
		// -4 presses.
		Vector options = (Vector) field(GameCanvas.activeDialog, "options");
		for (int i = 0; i < options.size(); i++) {
			if (((Button) options.elementAt(i)).label.equals(label)) {
				for (int k = 0; k < i; k++) {
					Phone.press(-4);
				}
				Phone.press(-5);
				return;
			}
		}
		throw new AssertionError("no option " + label + " in \"" + Phone.dialogText() + "\"");
	}

	static void waitFor(String what, Phone.Condition c) {
		Phone.waitFor(what, c);
	}

	@Before
	public void setUp() throws Exception {
		// Phone.start runs before every test, and the account is read afterwards, so the saved
		// arrays are the ones the server currently holds.
		Phone.start();
		Account a = demo();
		pots = a.pots;
		flowers = a.flowers;
		decor = a.decor;
		// Twelve spots: pots on 0 to 5 and none on 6 to 11; flowers 1 and 2 grow on spots 0 and 1,
		// which gives j22 its progress of 2 out of 3.
		a.pots = new short[] {1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1}; // two flowers growing, as a new account
		a.flowers = new short[] {1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		a.decor = new short[] {-1, -1, -1, -1, -1, -1};
		a.fedAt.clear();
		// Each test starts from these amounts, and expected sums are derived from them, e.g. the
		// coral row's 5000 - 4000 = 1000.
		a.gold = 5000;
		a.xu = 50;
	}

	@After
	public void tearDown() {
		Account a = demo();
		a.pots = pots;
		a.flowers = flowers;
		a.decor = decor;
		// Items, animals, fed times and the diary are not restored here, so each test that relies
		// on them seeds them itself.
		a.level = 1;
		a.exp = 0;
		a.quest = 1;
		a.dailyQuest = 1;
		a.dailyAccepted = false;
		a.pass = "123456";
		a.protectionCode = null;
		a.gcoin = 0;
		a.autoHarvest = false;
	}

	@Test
	public void j19PlacesMovesAndStoresADecoration() throws Exception {
		// Two of item kind 3, id 5; placing one leaves 1, and storing it brings the count back to
		// 2.
		own(3, 5, 2);
		Phone.farm();
		final FarmScreen farm = farm();
		FarmTest.tapMiddle();
		Phone.choose("Trang trí");
		// "Trang trí" puts the farm into mode 1, in which FIRE acts on the decoration slots
		// instead of the plots.
		assertEquals(1, farm.mode);
		Phone.press(-5); // the empty slot 0
		Phone.choose("Trang trí");
		Phone.choose("Hạc trắng");
		waitFor("the decoration on slot 0", new Phone.Condition() {
			public boolean holds() {
				return farm.animalSlots[0].id == 5;
			}
		});
		assertEquals(1, owned(3, 5));
		Phone.press(-5);
		Phone.choose("Di chuyển");
		// -4 carries the held decoration to the next free slot, slot 1. The wait checks that the
		// server's decor array shows it there and that the phone's slot is no longer selected.
		Phone.press(-4); // to the next free slot
		Phone.press(-5);
		waitFor("the move", new Phone.Condition() {
			public boolean holds() {
				return demo().decor[1] == 5 && !farm.animalSlots[1].selected;
			}
		});
		assertEquals(-1, demo().decor[0]);
		assertEquals(-1, farm.animalSlots[0].id);
		Phone.press(-5);
		Phone.choose("Cất vào kho");
		waitFor("the decoration stored", new Phone.Condition() {
			public boolean holds() {
				return farm.animalSlots[1].id == -1;
			}
		});
		assertEquals(2, owned(3, 5));
		// The phone's toy cache follows the server, and both show 2 after storing.
		assertEquals(2, GameDataCache.getInstance().findToy(5).quantity);
		FarmTest.tapMiddle(); // "Đóng"
		assertEquals(0, farm.mode);
	}

	@Test
	public void j20FeedsAFishAndTurnsOnAutoHarvest() throws Exception {
		demo().animals.clear();
		demo().animals.add(Short.valueOf((short) 1));
		own(4, 1, 3);
		// Spot 0 was planted 3605 s ago, just over an hour, and spot 1 just now, so only spot 0 is
		// harvested when auto-harvest is switched on.
		demo().plantedAt[0] = System.currentTimeMillis() - 3605 * 1000L; // ripe
		demo().plantedAt[1] = System.currentTimeMillis();
		FarmScreen.autoHarvestEnabled = false;
		Phone.farm();
		FarmTest.tapMiddle();
		Phone.choose("Vật nuôi");
		assertSame(CharacterListScreen.getInstance(), GameCanvas.currentScreen);
		Phone.press(-6); // "Cho ăn"
		Phone.waitForDialog("Đã cho cá ăn");
		// Feeding takes one of the three items kind 4, id 1, leaving 2, and clears the fish's
		// label.
		assertEquals(2, owned(4, 1));
		assertFalse(((WanderingCharacter) farm().animals.elementAt(0)).hasLabel);
		// fed already: refused without asking the server
		int sent = Phone.server.received.size();
		GameCanvas.closeDialog();
		Phone.press(-6);
		Phone.waitForDialog("Vật nuôi đã no!");
		// The received count is unchanged, which shows the refusal came from the phone alone.
		assertEquals(sent, Phone.server.received.size());
		GameCanvas.closeDialog();
		CharacterListScreen.getInstance().onClose();
		// hungry again 600 s after it was fed
		demo().fedAt.put((short) 1, System.currentTimeMillis() - 601 * 1000L);
		Phone.farm();
		FarmTest.tapMiddle();
		Phone.choose("Vật nuôi");
		Phone.press(-6);
		Phone.waitForDialog("Đã cho cá ăn");
		assertEquals(1, owned(4, 1));
		GameCanvas.closeDialog();
		CharacterListScreen.getInstance().onClose();

		FarmTest.tapMiddle();
		Phone.choose("Tự động thu hoạch");
		Phone.waitForDialog("Tự động thu hoạch");
		answer("Có");
		Phone.waitForDialog("Đã bật tự động thu hoạch");
		assertTrue(demo().autoHarvest);
		assertTrue(FarmScreen.autoHarvestEnabled);
		// on, it harvests the ripe crops: at once, and those ripe when the farm shows again
		waitFor("spot 0 harvested", () -> farm().plots[0].hook.id == -1);
		// Spot 1 is made ripe on the server only; it is harvested once the farm loads again with
		// auto-harvest on.
		demo().plantedAt[1] = System.currentTimeMillis() - 3605 * 1000L;
		Phone.farm();
		waitFor("spot 1 harvested", () -> farm().plots[1].hook.id == -1);
		assertEquals(-1, demo().flowers[1]);
		// Gold ends at 5600 after the two harvests, starting from the 5000 set in setUp.
		ShopTest.waitMoney(0, 5600);
	}

	/** -75: a guard fish (8) kills the shark and the reward is paid; without one it takes the mermaid. */
	@Test
	public void j20SharkIsKilledOrTakesTheMermaid() throws Exception {
		demo().animals.clear();
		demo().animals.add(Short.valueOf((short) 8));
		Phone.farm();
		// Reputation is read from the player card's private "value" field.
		int reputation = ((Integer) field(LongVuongMidlet.m_myPlayerInfo, "value")).intValue();
		Notices.command(Phone.server, "shark demo");
		Phone.waitForDialog("Có Cá Mập");
		GameCanvas.closeDialog();
		assertTrue(FarmScreen.fishingActive);
		// Reputation is already up by 10 when the warning dialog closes, before the kill message
		// arrives.
		assertEquals(reputation + 10, ((Integer) field(LongVuongMidlet.m_myPlayerInfo, "value")).intValue());
		waitLong("the shark killed", "Tiêu diệt cá mập thành công. Bạn nhận được 500 Gold và +10 Danh Vọng");
		assertFalse(FarmScreen.fishingActive);

		demo().animals.clear();
		demo().animals.add(Short.valueOf((short) 9));
		Phone.farm();
		Notices.command(Phone.server, "shark demo");
		Phone.waitForDialog("Có Cá Mập");
		GameCanvas.closeDialog();
		waitLong("the mermaid taken", "Nàng tiên cá của bạn đã bị cá mập bắt!");
		// Without the guard fish, animal 9 is taken from the server's list; fish 1 is then put
		// back as the only animal.
		assertFalse(demo().animals.contains(Short.valueOf((short) 9)));
		demo().animals.clear();
		demo().animals.add(Short.valueOf((short) 1));
	}

	/** The chase takes its time: up to 60 s. */
	static void waitLong(String what, String words) {
		// Polls the dialog text every 50 ms; after 60 s it fails and quotes the dialog showing at
		// that moment.
		long end = System.currentTimeMillis() + 60000;
		while (Phone.dialogText().indexOf(words) < 0) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "; dialog \"" + Phone.dialogText() + "\"");
			}
			Phone.sleep(50);
		}
	}

	@Test
	public void j21BuysANewCoralRow() throws Exception {
		// Level 2 is needed for the row; coralRowRefusedWithoutGoldOrLevel shows that level 1 is
		// refused.
		demo().level = 2;
		Phone.farm();
		final FarmScreen farm = farm();
		FarmScreen.showItemChooser();
		// Key 50 ('2') selects tab 2, whose first entry FIRE then buys.
		Phone.press(50); // tab 2: special items, "Ngọc thần" first
		Phone.press(-5); // "Chọn"
		Phone.waitForDialog("Bạn có muốn mua Ngọc thần");
		answer("Có");
		Phone.waitForDialog("Mở tầng san hô mới bạn cần: 4000 Gold");
		answer("Có");
		Phone.waitForDialog("Bạn đã mở thành công tầng san hô mới");
		// The new row adds 6 spots, so pots go from 12 to 18, and the 4000 Gold quote leaves 5000
		// - 4000 = 1000.
		assertEquals(18, demo().pots.length);
		assertEquals(1000, demo().gold);
		answer("OK");
		assertEquals(18, farm.plots.length);
		// Plots grow to 18, while the animal slots stay at 12.
		assertEquals(12, farm.animalSlots.length);
		assertSame(farm, GameCanvas.currentScreen);
		waitFor("the new row grown", new Phone.Condition() {
			public boolean holds() {
				return farm.rowCount == 3;
			}
		});

		// a crop on the new row takes, and the farm loads again with it
		demo().pots[12] = 1;
		own(0, 1, 1);
		Phone.farm();
		FarmTest.plotAction(farm(), 12, "Hoa");
		Phone.choose("Hoa hồng");
		waitFor("a crop on spot 12", () -> farm().plots[12].hook.id == 1);
		Phone.farm();
		assertEquals(1, farm().plots[12].hook.id);
	}

	/** The server refuses the row without the gold or the level; the farm keeps its rows. */
	@Test
	public void coralRowRefusedWithoutGoldOrLevel() throws Exception {
		demo().level = 2;
		// 3999 is one short of the 4000 quote; the second try has the gold but only level 1.
		demo().gold = 3999;
		Phone.farm();
		FarmController.getInstance().buyCoralRow(0);
		Phone.waitForDialog("4000 Gold");
		answer("Có");
		Phone.waitForDialog("Bạn không đủ Gold");
		demo().gold = 5000;
		demo().level = 1;
		FarmController.getInstance().buyCoralRow(0);
		Phone.waitForDialog("4000 Gold");
		answer("Có");
		Phone.waitForDialog("Bạn chưa đủ cấp độ");
		assertEquals(12, demo().pots.length);
		assertEquals(12, farm().plots.length);
	}

	static void menu(String label) throws Exception {
		// -6 is the left soft key, which the farm labels "Menu".
		Phone.press(-6); // "Menu"
		Phone.choose(label);
	}

	static void waitForScreen(final Object screen) {
		waitFor("screen " + screen, new Phone.Condition() {
			public boolean holds() {
				// Waits both for the screen and for no dialog covering it, since keys would
				// otherwise go to the dialog.
				return GameCanvas.currentScreen == screen && GameCanvas.activeDialog == null;
			}
		});
	}

	@Test
	public void j22QuestDialogRewardAndDailyQuest() throws Exception {
		Account a = demo();
		a.quest = 1;
		a.dailyQuest = 1;
		a.dailyAccepted = false;
		a.exp = 60;
		Phone.farm();
		QuestScreen quest = QuestScreen.getInstance();
		menu("Nhiệm vụ");
		waitForScreen(quest);
		assertEquals("Nhiệm vụ 1", field(quest, "title"));
		// The progress of 2 comes from the two flowers setUp plants, and the screen draws it
		// against a target of 3.
		assertEquals(2, ((ProgressItem) ((Vector) field(quest, "requirements")).elementAt(0)).progress);
		String drawn = Phone.drawn();
		assertTrue(drawn, drawn.indexOf("- Trồng hoa: 2/3\n") >= 0); // progress against the target
		Phone.press(-5); // "Đóng"
		waitForScreen(farm());

		// a third flower done: the reward (-9), which raises the level
		a.flowers[2] = 1;
		menu("Nhiệm vụ");
		waitFor("the reward", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.activeDialog instanceof QuestDialog;
			}
		});
		assertEquals(2, a.quest);
		Phone.press(-5); // "OK"
		waitFor("level 2", new Phone.Condition() {
			public boolean holds() {
				return LongVuongMidlet.m_myPlayerInfo.getLevel() == 2 && GameCanvas.activeDialog == null;
			}
		});
		// The level-up arrives as a chat line from id -9999, and the test checks that
		// conversation's latest line.
		assertEquals("Admin: Chúc mừng bạn đã được lên cấp 2",
				MessageBoard.getInstance().findChat(-9999).lines.lastElement());

		menu("Nhiệm vụ mỗi ngày");
		waitForScreen(quest);
		assertEquals("Nhiệm vụ mỗi ngày 1", field(quest, "title"));
		Phone.press(-7); // "Nhận nhiệm vụ"
		Phone.waitForDialog("Nhận nhiệm vụ");
		// Takes the daily quest with the 100 Gold option; questRefusedWithoutMoney shows it
		// refused with less than 100 gold.
		answer("100 Gold");
		Phone.waitForDialog("Nhận nhiệm vụ thành công");
		assertTrue(a.dailyAccepted);
		answer("OK");
		Phone.press(-5);
		waitForScreen(farm());
		menu("Nhiệm vụ mỗi ngày");
		waitForScreen(quest);
		// Once the daily quest is taken, the left soft key offers "Cứu trợ", which finishes it for
		// 5 Xu: 50 - 5 = 45.
		assertEquals("Cứu trợ", quest.leftButton.label);
		Phone.press(-6);
		Phone.waitForDialog("hoàn thành nhiệm vụ với 5 Xu");
		answer("Có");
		waitFor("the daily reward", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.activeDialog instanceof QuestDialog;
			}
		});
		assertEquals(2, a.dailyQuest);
		assertEquals(45, a.xu);
		Phone.press(-5);
	}

	/** A taken daily quest whose target is reached is paid when its sheet is asked for, for no Xu. */
	@Test
	public void dailyQuestPaidAtItsTarget() throws Exception {
		Account a = demo();
		a.dailyAccepted = true;
		// Spots 2 and 3 join the two flowers from setUp, making 4.
		a.flowers[2] = a.flowers[3] = 1; // 4 flowers growing: quest 1's target
		Phone.farm();
		menu("Nhiệm vụ mỗi ngày");
		waitFor("the daily reward", () -> GameCanvas.activeDialog instanceof QuestDialog);
		assertEquals(2, a.dailyQuest);
		// No Xu is spent and 200 gold is paid: 5000 + 200 = 5200.
		assertEquals(50, a.xu);
		assertEquals(5200, a.gold);
		Phone.press(-5);
	}

	/** Taking or rescuing a quest is refused on the phone without the money; nothing is sent. */
	@Test
	public void questRefusedWithoutMoney() throws Exception {
		Account a = demo();
		a.dailyQuest = 1;
		a.dailyAccepted = false;
		// 50 gold is less than the 100 that the option costs.
		a.gold = 50;
		Phone.farm();
		menu("Nhiệm vụ mỗi ngày");
		waitForScreen(QuestScreen.getInstance());
		Phone.press(-7);
		Phone.waitForDialog("Nhận nhiệm vụ");
		int sent = Phone.server.received.size();
		answer("100 Gold");
		Phone.waitForDialog("Không đủ tiền");
		assertEquals(sent, Phone.server.received.size());

		a.dailyAccepted = true;
		// 4 Xu is one short of the 5 the rescue costs, so dailyQuest stays at 1.
		a.xu = 4;
		GameCanvas.closeDialog();
		Phone.press(-5);
		Phone.farm();
		menu("Nhiệm vụ mỗi ngày");
		waitForScreen(QuestScreen.getInstance());
		sent = Phone.server.received.size();
		Phone.press(-6); // "Cứu trợ"
		answer("Có");
		Phone.waitForDialog("Không đủ tiền");
		assertEquals(sent, Phone.server.received.size());
		assertEquals(1, a.dailyQuest);
	}

	@Test
	public void j23DiaryAndGainFloats() throws Exception {
		Account a = demo();
		a.diary.clear();
		a.diary.add("Bạn đã cho cá ăn");
		a.diary.add("Bạn đã mở tầng san hô mới");
		Phone.farm();
		menu("Nhật ký");
		waitForScreen(CharacterListScreen.getInstance());
		assertEquals(2, CharacterListScreen.getInstance().getItemCount());
		assertEquals("Bạn đã mở tầng san hô mới", ((MenuEntry) GameDataCache.getInstance().diaryEntries.elementAt(1)).name);
		CharacterListScreen.getInstance().onClose();

		final SlotCard me = LongVuongMidlet.m_myPlayerInfo;
		final int gold = me.getValue(0);
		final int reputation = ((Integer) field(me, "value")).intValue();
		// This server command pays 300 gold and 7 reputation; the wait checks both on the phone's
		// player card.
		Notices.command(Phone.server, "gain demo 1 300 7");
		waitFor("the gold and DV paid", new Phone.Condition() {
			public boolean holds() {
				try {
					return me.getValue(0) == gold + 300 && ((Integer) field(me, "value")).intValue() == reputation + 7;
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		// The phone's gold now matches the server's.
		assertEquals(a.gold, me.getValue(0));

		// an item given (-61), then Xu and one of it taken (-60)
		final int fertilizer = ShopTest.bag(GameDataCache.getInstance().fertilizers, 1);
		final int xu = me.getValue(1);
		// The fertilizer is given first, then one is taken together with 10 Xu; the wait checks
		// the net +1 and the drop in Xu.
		Notices.command(Phone.server, "reward demo 5 1 2 Quà");
		Notices.command(Phone.server, "pay demo 10 5 1 1");
		waitFor("the item given and taken", new Phone.Condition() {
			public boolean holds() {
				return ShopTest.bag(GameDataCache.getInstance().fertilizers, 1) == fertilizer + 1 && me.getValue(1) == xu - 10;
			}
		});
		assertEquals(fertilizer + 1, owned(5, 1));
		assertEquals(a.xu, me.getValue(1));
		// Logging in again reloads the reputation from the server, so the card must show the
		// account's value.
		Phone.farm(); // logged in again: the DV kept
		assertEquals(a.reputation, ((Integer) field(LongVuongMidlet.m_myPlayerInfo, "value")).intValue());
	}

	/** Opens a password form from the Menu, fills it and presses its button. */
	static void form(String label, String old, String pass, String again) throws Exception {
		menu(label);
		waitFor("the form", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen instanceof OptionListScreen;
			}
		});
		// The form's three fields hold, in order, the old password, the new one and the new one
		// repeated.
		InputField[] fields = ((OptionListScreen) GameCanvas.currentScreen).items;
		fields[0].setText(old);
		fields[1].setText(pass);
		fields[2].setText(again);
		Phone.press(-7);
	}

	@Test
	public void j24ChangesPasswordAndProtectionCode() throws Exception {
		demo().gcoin = 30;
		Phone.farm();
		form("Đổi mật khẩu", "123456", "654321", "654321");
		Phone.waitForDialog("Đổi mật khẩu thành công");
		assertEquals("654321", demo().pass);
		assertSame(farm(), GameCanvas.currentScreen);
		// Restored at once, so the rest of the test and the tests after it log in with the usual
		// password.
		demo().pass = "123456";

		GameCanvas.closeDialog();
		form("Mật khẩu bảo vệ", "", "2468", "2468");
		Phone.waitForDialog("Cài đặt mật khẩu bảo vệ thành công");
		// With no code set yet, an empty old code is accepted and the new code is stored on the
		// account.
		assertEquals("2468", demo().protectionCode);

		// the code guards the Gcoin exchange: asked for (-26); a wrong one drops it, the right one lets it through
		GameCanvas.closeDialog();
		exchangeWithCode("1357");
		Phone.waitForDialog("Mã bảo vệ không đúng");
		// The wrong code leaves the Gcoin at 30; the right one below exchanges 10 and leaves 20.
		assertEquals(30, demo().gcoin);
		GameCanvas.closeDialog();
		exchangeWithCode("2468");
		Phone.waitForDialog("Đổi thành công 10 Gcoin");
		assertEquals(20, demo().gcoin);
	}

	/** "Đổi Gcoin" of 10, then the code into the prompt it brings. */
	static void exchangeWithCode(String code) throws Exception {
		FarmScreen.showExchangeScreen();
		InventoryTest.type(10);
		Phone.press(-7);
		ShopTest.choose("Có");
		waitFor("the protection-code prompt", new Phone.Condition() {
			public boolean holds() {
				// The code prompt is the shared input dialog, recognised by identity.
				return GameCanvas.activeDialog == GameCanvas.sharedData;
			}
		});
		GameCanvas.sharedData.field.setText(code);
		Phone.press(-7); // "OK"
	}

	/** Unequal new passwords are refused on the phone; a wrong old one by the server. */
	@Test
	public void passwordRefusals() throws Exception {
		Phone.farm();
		int sent = Phone.server.received.size();
		// The repeated password differs in its last digit, so the phone refuses it without sending
		// anything.
		form("Đổi mật khẩu", "123456", "654321", "654320");
		Phone.waitForDialog("Mật khẩu không chính xác");
		assertEquals(sent, Phone.server.received.size());
		GameCanvas.closeDialog();
		Phone.press(-6); // "Đóng"
		form("Đổi mật khẩu", "111111", "654321", "654321");
		Phone.waitForDialog("Mật khẩu cũ không đúng");
		assertEquals("123456", demo().pass);
		demo().protectionCode = "1357";
		GameCanvas.closeDialog();
		// With "1357" set, an old code of "0000" is refused by the server and the stored code is
		// kept.
		form("Mật khẩu bảo vệ", "0000", "2468", "2468");
		Phone.waitForDialog("Mật khẩu bảo vệ cũ không đúng");
		assertEquals("1357", demo().protectionCode);
	}

	@Test
	public void j25MessageArrivesAndIsAnswered() throws Exception {
		Account lan = Phone.server.world.account("lan");
		// lan is registered only when the world does not hold that account yet.
		if (lan == null) {
			lan = Phone.server.world.register("lan", "1");
		}
		Phone.farm();
		final MessageBoard board = MessageBoard.getInstance();
		// Cleared so the wait below sees exactly the one message this test sends.
		FarmScreen.pendingMessageCount = 0;
		GameCanvas.justReleased[10] = false; // a '*' left from an earlier test stays latched

		FarmExtraReplies.send(Phone.server, lan, demo().id, "Chào bạn");
		waitFor("the message", new Phone.Condition() {
			public boolean holds() {
				return FarmScreen.pendingMessageCount == 1;
			}
		});
		// Key 42 ('*') opens the message board and clears the pending count.
		Phone.press(42);
		waitForScreen(board);
		assertEquals(0, FarmScreen.pendingMessageCount);
		ChatBox chat = board.findChat(lan.id);
		assertEquals("lan: Chào bạn", chat.lines.lastElement());
		int at = board.messages.indexOf(chat);
		// Steps the board's private selection with -1 and -2 until it reaches the conversation
		// with lan.
		while (((Integer) field(board, "selected")).intValue() > at) {
			Phone.press(-1);
		}
		while (((Integer) field(board, "selected")).intValue() < at) {
			Phone.press(-2);
		}
		Phone.press(-5); // open the conversation
		Phone.press(-5); // answer
		assertSame(GameCanvas.sharedData, GameCanvas.activeDialog);
		GameCanvas.sharedData.field.setText("Chào lan");
		Phone.press(-7); // "OK"
		final Account to = lan;
		waitFor("the answer delivered", new Phone.Condition() {
			public boolean holds() {
				// The reply reaches lan's inbox on the server, prefixed with the sender's name.
				return to.inbox.contains("demo: Chào lan");
			}
		});
		assertEquals("demo: Chào lan", chat.lines.lastElement());
		Phone.press(-6);
		Phone.press(-6); // "Đóng" twice: back to the farm
		waitForScreen(farm());
	}
}
