package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Account;

/** J3-J7: the login screen's "Menu" (register, forgot password, volume, erase data, about, forum, update, exit). */
public class LoginMenuTest {
	static HostCalls host;
	LoginScreen screen;

	@Before
	public void loginScreen() throws Exception {
		screen = atLoginScreen();
	}

	/** Back to login mode, where Phone.farm starts. */
	@After
	public void loginMode() throws Exception {
		atLoginScreen();
	}

	/** The login screen in login mode, logged out, nothing open. */
	static LoginScreen atLoginScreen() throws Exception {
		Phone.start();
		host = HostCalls.install();
		if (LongVuongMidlet.m_myPlayerInfo != null || GameCanvas.currentScreen != GameCanvas.mainMenu) {
			FarmScreen.getInstance().resetGame();
		}
		LoadingScreen.active = false;
		GameCanvas.closeDialog();
		LoginScreen s = GameCanvas.mainMenu;
		if (s.leftButton != LoginScreen.getMenuButton(s)) {
			Phone.press(-7); // "OK" leaves the volume panel
		}
		s.registerMode = false;
		s.forgotMode = false;
		return s;
	}

	/** Opens "Menu" (left soft key) and picks the entry with this label by the arrow keys and FIRE. */
	static void choose(String label) throws Exception {
		Phone.press(-6);
		Phone.choose(label);
	}

	static void fill(InputField field, String text) {
		field.setText(text);
	}

	@Test
	public void registersANewAccount() throws Exception {
		choose("Đăng ký");
		assertTrue(screen.registerMode);
		fill(screen.accountInput, "nong_dan1");
		fill(screen.passwordInput, "abc123");
		fill(screen.confirmInput, "abc123");
		Phone.press(-7); // "Đăng ký"
		Phone.waitForDialog("Chọn máy chủ");
		Phone.press(-5);
		Phone.waitForDialog("Đăng ký thành công");
		Account a = Phone.server.world.account("nong_dan1");
		assertNotNull(a);
		assertEquals("abc123", a.pass);
	}

	@Test
	public void registerRefusesEmptyFieldsSpecialCharactersAndDifferentPasswords() throws Exception {
		choose("Đăng ký");
		String[][] cases = {
			{"nong_dan2", "abc123", "", "Vui lòng nhập đầy đủ thông tin"},
			{"nong dan", "abc123", "abc123", "Tài khoản không được có ký tự đặt biệt"},
			{"nong_dan2", "abc123", "abc124", "Mật khẩu không chính xác"},
		};
		for (int i = 0; i < cases.length; i++) {
			fill(screen.accountInput, cases[i][0]);
			fill(screen.passwordInput, cases[i][1]);
			fill(screen.confirmInput, cases[i][2]);
			Phone.press(-7);
			Phone.waitForDialog(cases[i][3]);
			Phone.press(-5); // OK
		}
		assertFalse(Phone.server.received.contains(Byte.valueOf(FarmController.REGISTER)));
		assertNull(Phone.server.world.account("nong_dan2"));
	}

	@Test
	public void forgotPasswordSendsTheAccountAndShowsTheAnswer() throws Exception {
		LongVuongMidlet.PORT = Phone.server.gamePort; // the game port, as with the stand-in on its default ports
		choose("Quên mật khẩu");
		assertTrue(screen.forgotMode);
		fill(screen.accountInput, "");
		Phone.press(-7); // "Quên mật khẩu"
		Phone.waitForDialog("Vui lòng nhập đầy đủ thông tin");
		Phone.press(-5);
		fill(screen.accountInput, "demo");
		Phone.press(-7);
		Phone.waitForDialog("Mật khẩu đã được gửi cho bạn");
		assertTrue(Phone.server.received.contains(Byte.valueOf(FarmController.FORGOT_PASSWORD)));
	}

	@Test
	public void volumeKeysStopAndStartTheMusicAndOkSavesTheLevel() throws Exception {
		assertNotNull("the phone has no sound (see README)", LongVuongMidlet.volume);
		choose("Âm Lượng");
		assertEquals("Tăng", screen.leftButton.label);
		Phone.press(-5); // "Giảm": at 10 or less the level goes to 0 and the music stops
		assertEquals(0, LongVuongMidlet.volume.getLevel());
		assertTrue(LongVuongMidlet.playerMusic.getState() != Player.STARTED);
		Phone.press(-6); // "Tăng": from 0 the music starts (MicroEmulator's MIDI volume stays 0)
		assertEquals(Player.STARTED, LongVuongMidlet.playerMusic.getState());
		Phone.press(-7); // "OK"
		assertEquals(LongVuongMidlet.volume.getLevel(), RandomUtil.loadInt("GO_volume_sound"));
		assertEquals("Menu", screen.leftButton.label);
		VolumeControl volume = LongVuongMidlet.volume;
		LongVuongMidlet.volume = null; // as on a phone that can't play the music
		try {
			choose("Âm Lượng");
			assertEquals("Menu", screen.leftButton.label);
		} finally {
			LongVuongMidlet.volume = volume;
		}
	}

	@Test
	public void eraseDataDeletesCachedCatalogsAndImages() throws Exception {
		Phone.farm(); // caches the images and catalogs
		assertNotNull(RandomUtil.loadRecord("GO_BigImg0"));
		assertNotNull(RandomUtil.loadRecord("GO_ItemType0"));
		screen = atLoginScreen();
		choose("Xóa dữ liệu");
		Phone.waitForDialog("Xóa dữ liệu thành công !");
		assertNull(RandomUtil.loadRecord("GO_BigImg0"));
		assertNull(RandomUtil.loadRecord("GO_ItemType0"));
		assertNull(RandomUtil.loadRecord("GO_ListFlowerInfo"));
		assertFalse(ResourceBank.loaded);
	}

	@Test
	public void aboutShowsTheTitleAndVersion() throws Exception {
		choose("Giới thiệu");
		Phone.waitForDialog(ResourceBank.gameTitle);
	}

	@Test
	public void forumAndUpdateOpenTheSuiteAddresses() throws Exception {
		int exits = host.exits;
		host.urls.clear();
		choose("Diễn đàn");
		Phone.waitForDialog("Bạn có muốn vào diễn đàn?");
		Phone.press(-5); // "Có"
		choose("Cập nhật phiên bản");
		Phone.waitForDialog("Bạn có muốn cập nhật phiên bản mới?");
		Phone.press(-5);
		assertEquals(2, host.urls.size());
		assertEquals("http://127.0.0.1/forum", host.urls.get(0));
		assertEquals(HostCalls.JAR_URL, host.urls.get(1));
		// MicroEmulator opens them while the MIDlet runs (platformRequest false): no exit
		assertEquals(exits, host.exits);
		assertEquals(GameCanvas.mainMenu, GameCanvas.currentScreen);
	}

	@Test
	public void exitAsksThenEndsTheMidlet() throws Exception {
		int exits = host.exits;
		choose("Thoát");
		Phone.waitForDialog("Bạn có muốn thoát?");
		Phone.press(-4); // "Không"
		Phone.press(-5);
		assertEquals(exits, host.exits);
		choose("Thoát");
		Phone.waitForDialog("Bạn có muốn thoát?");
		Phone.press(-5); // "Có"
		assertEquals(exits + 1, host.exits);
	}

	@Test
	public void idleOnTheLoginScreenEndsTheMidlet() throws Exception {
		final int exits = host.exits;
		Field last = GameCanvas.class.getDeclaredField("lastInputTime");
		Field frames = GameCanvas.class.getDeclaredField("frameCounter");
		last.setAccessible(true);
		frames.setAccessible(true);
		last.setLong(GameCanvas.current, System.currentTimeMillis() - 21000);
		frames.setInt(null, 10000); // the check runs every 10001 frames
		Phone.waitFor("the idle exit", new Phone.Condition() {
			public boolean holds() {
				return host.exits > exits;
			}
		});
		Phone.press(35); // a key press: no longer idle
	}
}
