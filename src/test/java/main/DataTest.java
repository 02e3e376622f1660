/*
 * Drives full logins against the test server to check that catalogs (-5) and images (-69) saved on
 * the phone are reused while their versions match. It also checks that they are fetched again one
 * at a time when a version changes or a download was cut off, and that all of them are fetched
 * after erase data. The last test sends bag changes (-89 gifts, -79 takings) and checks the cached
 * lists. The request-counting tests clear the server's received log just before the login under
 * test, and forgetCatalogs empties the in-memory catalogs so only saved records can fill them.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

import standin.Account;
import standin.Handler;
import standin.LoginReplies;
import standin.Reply;
import unnamed.FarmScreen;
import unnamed.GameDataCache;
import unnamed.InfoPopup;
import unnamed.Item;
import unnamed.LoadingScreen;
import unnamed.QuestDialog;
import unnamed.SessionTest;

/** Issue 5: catalogs and images kept in RMS by version (J2's sync), erase data (J6), the bag's counts. */
public class DataTest {
	private static final Byte CATALOG = Byte.valueOf((byte) -5);
	private static final Byte IMAGE = Byte.valueOf((byte) -69);

	@Test
	public void reusesSavedCatalogsAndImagesWhenVersionsMatch() throws Exception {
		Phone.farm(); // everything saved at the stand-in's versions
		toLoginScreen();
		// Without emptying the in-memory catalogs, the cache could answer from memory, and the
		// test would not show what storage supplies.
		forgetCatalogs();
		Phone.server.received.clear();
		Phone.farm();
		// The login still sends -4, while no -5 or -69 request goes out.
		assertTrue(Phone.server.received.contains(Byte.valueOf((byte) -4)));
		assertEquals("catalog requests", 0, count(CATALOG));
		assertEquals("image requests", 0, count(IMAGE));
		GameDataCache data = GameDataCache.getInstance();
		// Each catalog came back from its own record, fields as the -5 packets carried them.
		assertEquals(String.join(" ", LoginReplies.WORMS), names(data.getWormInfos()));
		assertEquals("Ngọc thần " + String.join(" ", LoginReplies.SPECIAL_ITEMS), names(data.getSpecialItemInfos()));
		assertEquals(40000, data.findFlowerInfo(3).sellPrice);
		assertEquals(300, ((InfoPopup) data.getAvatarInfos().lastElement()).id);
		assertEquals("Hoa hồng", ((Item) data.flowers.elementAt(0)).name);
	}

	@Test
	public void fetchesAgainOnlyWhatChangedVersion() throws Exception {
		Phone.farm();
		toLoginScreen();
		forgetCatalogs();
		// Raising one catalog version and one image version on the server must cause exactly one
		// request of each kind; the animal catalog and image 5 are then checked as filled.
		Phone.server.world.catalogVersions[2]++;
		Phone.server.world.imageVersions[5]++;
		Phone.server.received.clear();
		Phone.farm();
		assertEquals("catalog requests", 1, count(CATALOG));
		assertEquals("image requests", 1, count(IMAGE));
		assertEquals(String.join(" ", LoginReplies.ANIMALS), names(GameDataCache.getInstance().getAnimalInfos()));
		assertNotNull(GameDataCache.getInstance().getBigImage(5));
	}

	/** A catalog download cut off by a dropped connection is asked for again at the next login. */
	@Test
	public void catalogCutOffIsFetchedAgain() throws Exception {
		Phone.farm();
		toLoginScreen();
		forgetCatalogs();
		Phone.server.world.catalogVersions[2]++;
		Map<Byte, Handler> handlers = UiTest.handlers();
		Handler own = handlers.get(CATALOG);
		// The server's -5 handler is swapped for one that closes the session, so the catalog
		// download breaks and the client reports the lost connection; finally restores the handler
		// even if the wait times out.
		Phone.server.on(CATALOG.byteValue(), (session, in) -> session.close());
		try {
			SessionTest.logIn("demo", "123456");
			Phone.waitForDialog("Mất kết nối");
		} finally {
			handlers.put(CATALOG, own);
		}
		toLoginScreen();
		forgetCatalogs();
		Phone.server.received.clear();
		Phone.farm();
		// Exactly one catalog request shows the cut-off catalog is fetched again at this login.
		assertEquals("catalog requests", 1, count(CATALOG));
		assertEquals(String.join(" ", LoginReplies.ANIMALS), names(GameDataCache.getInstance().getAnimalInfos()));
	}

	/** J6: "Menu" -> "Xóa dữ liệu" deletes the saved catalogs and images; the next login fetches all. */
	@Test
	public void eraseDataMakesNextLoginFetchEverything() throws Exception {
		Phone.farm();
		toLoginScreen();
		Phone.press(-6); // "Menu"
		Phone.choose("Xóa dữ liệu");
		Phone.waitForDialog("Xóa dữ liệu thành công !");
		Phone.server.received.clear();
		Phone.farm();
		// After the erase, all 8 catalogs and 18 images are requested.
		assertEquals("catalog requests", 8, count(CATALOG));
		assertEquals("image requests", 18, count(IMAGE));
	}

	/** Gifts (-89) add to the bag, takings (-79) remove from it; the own farm's fish list is the bag's. */
	@Test
	public void giftsAndTakingsChangeTheBag() throws Exception {
		Phone.start();
		Account a = Phone.server.world.account("demo");
		a.items.clear();
		a.items.add(new int[] {0, 1, 5});
		a.animals.clear();
		a.animals.add(Short.valueOf((short) 1));
		a.animals.add(Short.valueOf((short) 2));
		Phone.farm();
		GameDataCache data = GameDataCache.getInstance();
		assertSame(FarmScreen.getInstance().animals, data.animals);
		Reply taken = new Reply(-79);
		// -79 with type 2, id 1, quantity 1 takes animal 1, leaving only animal 2, as checked
		// below.
		taken.writeByte(2);
		taken.writeShort(1);
		taken.writeShort(1);
		Phone.server.broadcast(taken);
		Reply gifts = new Reply(-89);
		int[][] entries = {{0, 1, 2}, {4, 2, 3}, {4, 9, 1}}; // worm 9 is in no catalog
		gifts.writeByte(entries.length);
		for (int i = 0; i < entries.length; i++) {
			gifts.writeByte(entries[i][0]);
			gifts.writeShort(entries[i][1]);
			gifts.writeShort(entries[i][2]);
		}
		gifts.writeUTF("Quà tặng");
		Phone.server.broadcast(gifts);
		// The gift list dialog appearing shows the -89 reply was handled.
		Phone.waitFor("the gift list", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.activeDialog instanceof QuestDialog;
			}
		});
		assertEquals(1, data.animals.size());
		assertEquals(2, ((Item) data.animals.elementAt(0)).id);
		// Flower 1 started with 5 in the bag, and the gift of 2 brings it to 7.
		assertEquals(7, ((Item) data.flowers.elementAt(0)).quantity);
		// Only one worm entry is kept: the known id 2, with quantity 3.
		assertEquals(1, data.worms.size());
		assertEquals(3, ((Item) data.worms.elementAt(0)).quantity);
		Reply used = new Reply(-79);
		used.writeByte(0);
		used.writeShort(1);
		// Taking all 7 of flower 1 must empty the flower list rather than leave an entry at zero.
		used.writeShort(7);
		Phone.server.broadcast(used);
		Phone.waitFor("the seeds used up", new Phone.Condition() {
			public boolean holds() {
				return GameDataCache.getInstance().flowers.isEmpty();
			}
		});
		// Closes the gift list so the next test starts with no dialog showing.
		GameCanvas.closeDialog();
	}

	static void toLoginScreen() throws Exception {
		Phone.start();
		// A reset is needed when a player is logged in or another screen shows; either means the
		// game is past the login screen.
		if (LongVuongMidlet.m_myPlayerInfo != null || GameCanvas.currentScreen != GameCanvas.mainMenu) {
			FarmScreen.getInstance().resetGame();
		}
		LoadingScreen.active = false;
		GameCanvas.closeDialog();
	}

	/** Empties the catalogs held in memory, as a fresh start of the MIDlet has them (RMS stays). */
	private static void forgetCatalogs() throws Exception {
		// These names must match GameDataCache's private fields; after a rename, getDeclaredField
		// throws NoSuchFieldException and the test fails.
		String[] fields = {"flowerInfos", "potInfos", "animalInfos", "toyInfos", "wormInfos", "fertilizerInfos",
				"specialItemInfos", "avatarInfos"};
		for (int i = 0; i < fields.length; i++) {
			Field f = GameDataCache.class.getDeclaredField(fields[i]);
			f.setAccessible(true);
			f.set(GameDataCache.getInstance(), null);
		}
	}

	private static int count(Byte id) {
		int n = 0;
		// Counts under the list's lock, since other threads may add to it while it is being read.
		synchronized (Phone.server.received) {
			for (int i = 0; i < Phone.server.received.size(); i++) {
				if (id.equals(Phone.server.received.get(i))) {
					n++;
				}
			}
		}
		return n;
	}

	private static String names(Vector infos) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < infos.size(); i++) {
			// Joins the names with single spaces so they compare equal to the reply lists joined
			// the same way.
			b.append(i > 0 ? " " : "").append(((InfoPopup) infos.elementAt(i)).name);
		}
		return b.toString();
	}
}
