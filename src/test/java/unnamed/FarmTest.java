/*
 * Drives the player's own farm through the plot cursor, the pop-up icon rows and the "Thực hiện"
 * soft key, and checks each action both on the phone's FarmScreen and in the server's demo
 * account. Each test starts from fresh(), which empties the bag, puts pots on spots 0 to 5, resets
 * money and timers and installs a new Random. Crops are then planted through crop() with an age in
 * seconds, measured against HOUR and THIRST. Keys go through Phone, and taps go through the
 * canvas's private pointer methods. Waits poll until the server's reply shows on screen before the
 * server-side state is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;
import standin.FarmReplies;

/** J9-J18: the own farm, driven through FarmScreen's plot icon rows and "Thực hiện". */
public class FarmTest {
	/**
	 * One hour in seconds; the tests use HOUR + 5 for ripe crops and HOUR / 2 + 10 for flowering
	 * ones.
	 */
	private static final long HOUR = 3600;
	/** Seconds after planting or watering when the stand-in's crop is thirsty. */
	private static final long THIRST = 600;

	/** The demo account with 6 empty pots (spots 0-5), 6 free spots, an empty bag. */
	private static Account fresh() throws Exception {
		// Phone.start runs before the account is read, so the reset applies to the server world
		// that is running.
		Phone.start();
		Account a = Phone.server.world.account("demo");
		// Twelve spots: 0 to 5 get pot kind 1 and 6 to 11 none, and every flower, quality and
		// timer is cleared.
		for (int i = 0; i < 12; i++) {
			a.pots[i] = (short) (i < 6 ? 1 : -1);
			a.flowers[i] = -1;
			a.wateredAt[i] = a.caughtAt[i] = a.pickedAt[i] = 0; // never watered, caught or picked up
			a.quality[i] = 0;
		}
		a.items.clear();
		a.gold = 5000;
		a.xu = 50;
		a.gcoin = 0;
		// A new Random replaces the fixed ones that j18 installs, so later tests do not inherit a
		// forced outcome.
		Phone.server.world.random = new Random();
		return a;
	}

	/** A crop of the flower in spot i, planted ageSeconds ago. */
	private static void crop(Account a, int i, int flower, long ageSeconds) {
		a.flowers[i] = (short) flower;
		// Backdates the planting time; with HOUR + 5, for example, the crop is 3605 s old.
		a.plantedAt[i] = System.currentTimeMillis() - ageSeconds * 1000;
	}

	private static FarmScreen open() throws Exception {
		Phone.farm();
		return FarmScreen.getInstance();
	}

	/** Moves the plot cursor to spot i by keys. */
	private static void select(FarmScreen f, int i) {
		// Spots run six to a row, so index / 6 is the row. -1 moves up a row (from spot 1 it lands
		// on 7) and -2 moves down; going from 0 to 8, for example, takes one -1 to reach 6 and
		// then two -4 presses.
		while (f.selectedIndex[0] / 6 != i / 6) {
			Phone.press(f.selectedIndex[0] / 6 < i / 6 ? -1 : -2);
		}
		// Within the row, -4 steps right and -3 steps left until the index matches.
		while (f.selectedIndex[0] != i) {
			Phone.press(f.selectedIndex[0] < i ? -4 : -3);
		}
	}

	private static Object menuField(String name) throws Exception {
		Field field = LoadingScreen.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(GameCanvas.loadingScreen);
	}

	/** The labels of the pop-up menu showing. */
	private static String labels() throws Exception {
		// Reads the pop-up menu's private buttons list from the shared loading screen.
		Vector buttons = (Vector) menuField("buttons");
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < buttons.size(); i++) {
			// Joins the labels with commas and no spaces, the form the assertions compare against.
			b.append(i > 0 ? "," : "").append(((Button) buttons.elementAt(i)).label);
		}
		return b.toString();
	}

	/** FIRE on spot i, then the icon with that label. */
	static void plotAction(FarmScreen f, int i, String label) throws Exception {
		select(f, i);
		Phone.press(-5);
		Phone.choose(label);
	}

	static void tap(int x, int y) throws Exception {
		// pointerPressed and pointerReleased are not public on GameCanvas, so they are called by
		// reflection on the running canvas.
		Method press = GameCanvas.class.getDeclaredMethod("pointerPressed", int.class, int.class);
		Method release = GameCanvas.class.getDeclaredMethod("pointerReleased", int.class, int.class);
		press.setAccessible(true);
		release.setAccessible(true);
		press.invoke(GameCanvas.current, x, y);
		// Waits 100 ms between press and release and 300 ms after the release.
		Phone.sleep(100);
		release.invoke(GameCanvas.current, x, y);
		Phone.sleep(300);
	}

	/** Taps the middle soft key ("Thực hiện" on the farm; FIRE belongs to the plots). */
	static void tapMiddle() throws Exception {
		// The offsets of 30 and 11 place the tap inside the middle soft key's box.
		tap(BaseScreen.softKeys[1].x + 30, BaseScreen.softKeys[1].y + 11);
	}

	/** "Thực hiện" -> "Toàn bộ" -> the icon with that label. */
	private static void wholeFarm(String label) throws Exception {
		tapMiddle();
		Phone.choose("Toàn bộ");
		Phone.choose(label);
	}

	/**
	 * Returns the quantity of the first phone-side item with this id, or 0 when there is none.
	 */
	private static int bag(Vector items, int id) {
		for (int i = 0; i < items.size(); i++) {
			Item item = (Item) items.elementAt(i);
			if (item.id == id) {
				return item.quantity;
			}
		}
		return 0;
	}

	private static void waitMoney(final int currency, final int amount) {
		Phone.waitFor("currency " + currency + " at " + amount, new Phone.Condition() {
			public boolean holds() {
				return LongVuongMidlet.m_myPlayerInfo.getValue(currency) == amount;
			}
		});
	}

	private static void waitState(String what, Phone.Condition c) {
		Phone.waitFor(what, c);
	}

	@Test
	public void j9FarmShowsPotsCropsAndFishAndFollowsKeysAndTaps() throws Exception {
		Account a = fresh();
		// Ages: spot 0 is 610 s, past THIRST; spot 1 is 1810 s; spot 2 is 3598 s, two seconds
		// short of an hour; spot 3 is 3605 s.
		crop(a, 0, 1, THIRST + 10);
		crop(a, 1, 2, HOUR / 2 + 10);
		crop(a, 2, 3, HOUR - 2);
		crop(a, 3, 1, HOUR + 5);
		a.animals.clear();
		a.animals.add((short) 1);
		a.animals.add((short) 3);
		final FarmScreen f = open();
		assertEquals(12, f.plots.length);
		// The states asserted are -52 for the thirsty young crop, -51 for the half-hour one and
		// -49 for the one over an hour. Spot 4 holds pot 1 with no crop, and spot 6 has no pot.
		assertEquals(-52, f.plots[0].hook.state);
		assertTrue(f.plots[0].hook.needsWater);
		assertEquals(-51, f.plots[1].hook.state);
		assertEquals("Hoa cúc", f.plots[1].hook.name);
		assertEquals(-49, f.plots[3].hook.state);
		assertEquals(-1, f.plots[4].hook.id);
		assertEquals(1, f.plots[4].id);
		assertEquals(-1, f.plots[6].id);
		assertEquals(2, f.animals.size());
		assertEquals("Rùa", ((WanderingCharacter) f.animals.elementAt(1)).name);
		// the crop two seconds from ripe ripens by the farm's own clock
		waitState("spot 2 ripe", new Phone.Condition() {
			public boolean holds() {
				return f.plots[2].hook.state == -49;
			}
		});

		// Right, then up, moves from spot 0 to 1 and on to 7 in the second row, which scrolls the
		// view up.
		Phone.press(-4);
		Phone.press(-1);
		assertEquals(7, f.selectedIndex[0]);
		waitState("the view scrolled up to the second row", new Phone.Condition() {
			public boolean holds() {
				return BaseScreen.scrollY > 0;
			}
		});
		Phone.press(-2);
		Phone.press(-3);
		assertEquals(0, f.selectedIndex[0]);
		waitState("the view back at the bottom", new Phone.Condition() {
			public boolean holds() {
				return BaseScreen.scrollY == 0 && BaseScreen.scrollX == 0;
			}
		});

		// a tap selects a plot, a second tap opens its icons
		tap(f.columnX[3], f.rowY[0] - 10);
		assertEquals(3, f.selectedIndex[0]);
		assertFalse(LoadingScreen.active);
		// the view has scrolled right to keep spot 3 in sight: the tap lands where it is drawn
		waitState("the view scrolled right", new Phone.Condition() {
			public boolean holds() {
				return BaseScreen.scrollX > 0;
			}
		});
		// Subtracting scrollX makes the second tap land where spot 3 is drawn after the scroll,
		// and that opens its icons.
		tap(f.columnX[3] - BaseScreen.scrollX, f.rowY[0] - 10);
		assertTrue(LoadingScreen.active);
		// Spot 3's crop offers exactly these two icons.
		assertEquals("Thu hoạch,Bắt bọ", labels());
		Phone.press(-6);
		assertFalse(LoadingScreen.active);
	}

	@Test
	public void j10PlacesStoresAndMovesAPot() throws Exception {
		Account a = fresh();
		// Spot 5 is emptied so that the move later on has a free spot next to pot 4.
		a.pots[5] = -1;
		a.items.add(new int[] {1, 2, 2});
		FarmScreen f = open();
		// Cleared after loading, so the final check sees only this test's three requests.
		Phone.server.received.clear();

		plotAction(f, 6, "Chậu");
		Phone.choose("Chậu sứ");
		Phone.waitFor("a pot on spot 6", () -> f.plots[6].id == 2);
		// Placing the pot uses one of the two pots kind 1, id 2 in the bag; storing it puts it
		// back.
		assertEquals(1, bag(GameDataCache.getInstance().pots, 2));
		assertEquals(2, a.pots[6]);

		plotAction(f, 6, "Cất vào kho");
		Phone.waitFor("spot 6 free", () -> f.plots[6].id == -1);
		assertEquals(2, bag(GameDataCache.getInstance().pots, 2));
		assertEquals(-1, a.pots[6]);

		// "Di chuyển": the pot follows the cursor over free spots; FIRE puts it down
		plotAction(f, 4, "Di chuyển");
		// During a move the pot follows the cursor, so one -4 shows pot 1 on spot 5 before FIRE
		// commits it.
		Phone.press(-4);
		assertEquals(5, f.selectedIndex[0]);
		assertEquals(1, f.plots[5].id);
		Phone.press(-5);
		Phone.waitFor("the move answered", () -> !f.plots[5].selected);
		assertEquals(-1, f.plots[4].id);
		assertEquals(1, a.pots[5]);
		assertEquals(-1, a.pots[4]);
		// Exactly three requests went out, for placing, storing and moving, in that order.
		assertEquals(Arrays.asList((byte) -112, (byte) -16, (byte) -19), Phone.server.received);
	}

	@Test
	public void j11PlantsSeedsAndKeepsPlantingUntilClosed() throws Exception {
		Account a = fresh();
		a.items.add(new int[] {0, 2, 5});
		FarmScreen f = open();

		plotAction(f, 1, "Hoa");
		Phone.choose("Hoa cúc");
		Phone.waitFor("a crop on spot 1", () -> f.plots[1].hook.id == 2);
		assertEquals(-52, f.plots[1].hook.state);
		assertEquals(4, bag(GameDataCache.getInstance().flowers, 2));
		assertEquals(2, a.flowers[1]);
		// After planting, the centre button reads "Trồng" and plants the same seed again.
		assertEquals("Trồng", f.centerButton.label);

		// FIRE (and the right soft key "Trồng") plants the same seed where the cursor is
		Phone.press(-4);
		Phone.press(-5);
		Phone.press(-4);
		Phone.press(-7);
		Phone.waitFor("crops on spots 2 and 3", () -> f.plots[2].hook.id == 2 && f.plots[3].hook.id == 2);
		assertEquals(2, a.flowers[3]);
		assertEquals(2, bag(GameDataCache.getInstance().flowers, 2));

		tapMiddle(); // "Đóng"
		// Closing planting mode removes the centre button and gives "Thực hiện" back to the right
		// soft key.
		assertEquals(null, f.centerButton);
		assertEquals("Thực hiện", f.rightButton.label);
	}

	@Test
	public void j12WatersOnePlotThenTheWholeFarm() throws Exception {
		Account a = fresh();
		crop(a, 0, 1, THIRST + 10);
		crop(a, 1, 1, THIRST + 10);
		crop(a, 2, 1, HOUR / 2 + 10);
		// Spot 3 is 590 s old, ten seconds short of THIRST, so only spots 0 to 2 are thirsty.
		crop(a, 3, 1, THIRST - 10);
		FarmScreen f = open();
		assertFalse(f.plots[3].hook.needsWater); // not yet thirsty

		plotAction(f, 0, "Tưới nước");
		Phone.waitFor("spot 0 watered on the server", () -> !FarmReplies.thirsty(a, 0));
		assertFalse(f.plots[0].hook.needsWater);

		wholeFarm("Tưới nước");
		Phone.waitForDialog("tưới nước toàn bộ");
		Phone.press(-5);
		Phone.waitFor("the farm watered", () -> !f.plots[1].hook.needsWater && !f.plots[2].hook.needsWater);
		// Watering the whole farm costs 5 Xu: 50 - 5 = 45.
		waitMoney(1, 45);
		assertFalse(FarmReplies.thirsty(a, 1) || FarmReplies.thirsty(a, 2));
		assertEquals(45, a.xu);
	}

	@Test
	public void j13FertilizesAGrowingCrop() throws Exception {
		Account a = fresh();
		crop(a, 0, 1, 100);
		a.items.add(new int[] {5, 2, 3});
		FarmScreen f = open();
		Phone.sleep(1200); // past the first second of growth the crop takes fertilizer
		crop(a, 0, 1, HOUR / 2 + 10); // meanwhile flowering here, still growing (-52) on the phone
		// slotIndex before fertilizing; the check below needs it cut by at least a fifth, so 100,
		// for example, must fall to 80 or less.
		int left = f.plots[0].hook.slotIndex;

		plotAction(f, 0, "Phân bón");
		assertEquals(CharacterListScreen.getInstance(), GameCanvas.currentScreen);
		Phone.press(-6); // "Bón"
		// Fertilizer id 2 sets the crop's quality to 2 and uses one of the three, leaving 2.
		Phone.waitFor("the fertilizer used", () -> f.plots[0].hook.quality == 2);
		assertEquals(f, GameCanvas.currentScreen);
		assertTrue(f.plots[0].hook.slotIndex <= left - left / 5);
		assertEquals(2, bag(GameDataCache.getInstance().fertilizers, 2));
		assertEquals(2, a.quality[0]);
		assertEquals(2, count(a, 5, 2));
	}

	@Test
	public void j14TillsACrop() throws Exception {
		Account a = fresh();
		crop(a, 0, 3, 100);
		FarmScreen f = open();

		plotAction(f, 0, "Làm đất");
		Phone.waitFor("spot 0 emptied", () -> f.plots[0].hook.id == -1);
		// Tilling removes the crop but keeps pot 1, and FIRE then offers the empty pot's icons.
		assertEquals(1, f.plots[0].id);
		assertEquals(-1, a.flowers[0]);
		Phone.press(-5);
		assertEquals("Hoa,Di chuyển,Nâng cấp,Cất vào kho", labels());
		Phone.press(-6);
	}

	@Test
	public void j15CatchesBugsIntoAWorm() throws Exception {
		Account a = fresh();
		crop(a, 0, 1, HOUR / 2 + 10); // bugs came as it flowered
		FarmScreen f = open();
		// Experience is read beforehand so that the catch can be checked as +1.
		int exp = LongVuongMidlet.m_myPlayerInfo.exp;

		plotAction(f, 0, "Bắt bọ");
		Phone.waitFor("a worm in the bag", () -> bag(GameDataCache.getInstance().worms, 1) == 1);
		assertFalse(FarmReplies.bugs(a, 0));
		assertEquals(1, count(a, 4, 1));
		// A catch gives one item kind 4, id 1.
		assertEquals(exp + 1, LongVuongMidlet.m_myPlayerInfo.exp);
		// caught: none until they come again
		plotAction(f, 0, "Bắt bọ");
		Phone.waitForDialog("Cây không có sâu bọ");
		Phone.press(-5);
		assertEquals(1, count(a, 4, 1));
	}

	@Test
	public void j16HarvestsOneThenAll() throws Exception {
		Account a = fresh();
		crop(a, 0, 1, HOUR + 5);
		crop(a, 1, 2, HOUR + 5);
		crop(a, 2, 3, HOUR + 5);
		// Spots 0 to 2 are over an hour old and spot 3 only 10 s old, so the whole-farm harvest
		// leaves spot 3's crop.
		crop(a, 3, 1, 10);
		FarmScreen f = open();

		plotAction(f, 0, "Thu hoạch");
		Phone.waitFor("spot 0 harvested", () -> f.plots[0].hook.id == -1);
		// One harvest of flower 1 takes the gold from 5000 to 5200.
		waitMoney(0, 5200);
		assertEquals(-1, a.flowers[0]);

		wholeFarm("Thu hoạch");
		Phone.waitFor("the ripe crops harvested", () -> f.plots[1].hook.id == -1 && f.plots[2].hook.id == -1);
		waitMoney(0, 405600); // 10 flowers at the catalog's sell price: 40 and 40000 (Hoa lan)
		// The whole-farm harvest also costs 5 Xu, taking 50 to 45.
		waitMoney(1, 45);
		assertEquals(1, f.plots[3].hook.id);
		assertEquals(405600, a.gold);
	}

	@Test
	public void j17PicksUpMoneyOneThenAll() throws Exception {
		Account a = fresh();
		crop(a, 0, 1, HOUR / 2 + 10);
		crop(a, 1, 2, HOUR / 2 + 10);
		crop(a, 2, 3, HOUR + 5);
		crop(a, 3, 1, 10);
		FarmScreen f = open();

		plotAction(f, 0, "Lượm tiền");
		// Picking up on one half-hour spot pays 20, taking 5000 to 5020, and the server then holds
		// no money there.
		waitMoney(0, 5020);
		assertEquals(1, f.plots[0].hook.id); // the flower stays
		assertEquals(0, FarmReplies.money(a, 0));

		wholeFarm("Lượm tiền");
		Phone.waitForDialog("lượm tiền toàn bộ");
		Phone.press(-5);
		// The whole-farm pickup adds 100 from spots 1 and 2, reaching 5120, and costs 5 Xu.
		waitMoney(0, 5120);
		waitMoney(1, 45);
		assertEquals(5120, a.gold); // spot 3, still growing, drops none yet
	}

	@Test
	public void j18UpgradesAPotAndFails() throws Exception {
		Account a = fresh();
		a.items.add(new int[] {4, 1, 3});
		FarmScreen f = open();
		// With nextInt always returning 0, the 80% upgrade succeeds; the 99 below makes the 50%
		// one fail.
		Phone.server.world.random = new Random() {
			public int nextInt(int n) {
				return 0;
			}
		};

		upgrade(f, 0, "Nâng cấp Chậu sứ cần 1000Gold, 1 Sâu xanh. Tỷ lệ thành công 80%");
		Phone.waitFor("pot 0 upgraded", () -> f.plots[0].id == 2);
		// The upgrade costs 1000 Gold and 1 worm: gold goes from 5000 to 4000 and worms from 3 to
		// 2.
		waitMoney(0, 4000);
		assertEquals(2, bag(GameDataCache.getInstance().worms, 1));
		assertEquals(2, a.pots[0]);

		Phone.server.world.random = new Random() {
			public int nextInt(int n) {
				return 99;
			}
		};
		upgrade(f, 0, "Nâng cấp Chậu ngọc cần 2000Gold, 2 Sâu xanh. Tỷ lệ thành công 50%");
		Phone.waitForDialog("Nâng cấp chậu thất bại");
		// The failed attempt still takes 2000 Gold and 2 worms, leaving 2000 and none, while the
		// pot stays at 2.
		waitMoney(0, 2000);
		assertEquals(2, f.plots[0].id);
		assertEquals(0, bag(GameDataCache.getInstance().worms, 1));
		assertEquals(2, a.pots[0]);
		Phone.press(-5);
	}

	private static void upgrade(FarmScreen f, int spot, String quote) throws Exception {
		plotAction(f, spot, "Nâng cấp");
		Phone.waitForDialog("Nâng cấp bằng");
		// The first -5 picks the Gold option, and the second confirms the quoted cost.
		Phone.press(-5); // Gold
		Phone.waitForDialog(quote);
		Phone.press(-5); // Có
	}

	/** Refusals the client reads: short of Gold for an upgrade, short of Xu for the whole farm. */
	@Test
	public void refusalsChargeNothing() throws Exception {
		Account a = fresh();
		a.items.add(new int[] {4, 1, 3});
		// 500 Gold is short of the 1000 for an upgrade, and 4 Xu is short of the 5 that a
		// whole-farm action costs.
		a.gold = 500;
		a.xu = 4;
		crop(a, 1, 1, HOUR + 5);
		FarmScreen f = open();

		plotAction(f, 0, "Nâng cấp");
		Phone.waitForDialog("Nâng cấp bằng");
		Phone.press(-5);
		Phone.waitForDialog("Có lỗi xảy ra");
		Phone.press(-5);
		String[] icons = {"Thu hoạch", "Tưới nước", "Lượm tiền"};
		String[] words = {"thu hoạch toàn bộ", "tưới nước toàn bộ", "lượm tiền toàn bộ"};
		for (int i = 0; i < 3; i++) {
			wholeFarm(icons[i]);
			// The harvest goes straight to the Xu refusal, while watering and pickup ask first,
			// and that question is confirmed before the refusal comes.
			if (i > 0) {
				Phone.waitForDialog("Bạn có muốn");
				Phone.press(-5);
			}
			Phone.waitForDialog("Bạn không đủ Xu để " + words[i]);
			Phone.press(-5);
		}
		// Nothing was charged: gold, Xu, pot, crop and worms all keep their starting values.
		assertEquals(500, LongVuongMidlet.m_myPlayerInfo.getValue(0));
		assertEquals(4, LongVuongMidlet.m_myPlayerInfo.getValue(1));
		assertEquals(1, f.plots[0].id);
		assertEquals(1, f.plots[1].hook.id);
		assertEquals(3, bag(GameDataCache.getInstance().worms, 1));
	}

	private static int count(Account a, int kind, int id) {
		// Returns the count of the first server-side entry that matches, or 0.
		for (int[] item : a.items) {
			if (item[0] == kind && item[1] == id) {
				return item[2];
			}
		}
		return 0;
	}
}
