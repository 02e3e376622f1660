/*
 * End-to-end tests of a session against the in-process server: a refused login, logging out from
 * the farm menu, a dropped connection and a server-asked reconnect, a connect to a port nobody
 * listens on, and server-sent version and update notices. Each test drives the phone by key codes
 * and waits on dialogs or conditions. The count helper tallies request bytes the server received,
 * so a test can prove exactly one more login happened. The @After step restores the login screen
 * for the next test, as all tests share static client and server state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;

import main.GameCanvas;
import main.LongVuongMidlet;
import main.Phone;
import standin.Notices;

/** J8 (log out, lost connection, server-asked reconnect, failed connect), J7's server-sent updates, a wrong password. */
public class SessionTest {
	static int count(byte request) {
		int n = 0;
		// Holds the list's lock across the whole scan so size() and get(i) agree while requests
		// may still be arriving.
		synchronized (Phone.server.received) {
			for (int i = 0; i < Phone.server.received.size(); i++) {
				if (Phone.server.received.get(i).byteValue() == request) {
					n++;
				}
			}
		}
		return n;
	}

	static void waitForFarmAgain() {
		final FarmScreen farm = FarmScreen.getInstance();
		Phone.waitFor("the own farm again", new Phone.Condition() {
			public boolean holds() {
				// All three must hold: the farm is showing, it has finished loading, and no dialog
				// is left open.
				return GameCanvas.currentScreen == farm && farm.ready && GameCanvas.activeDialog == null;
			}
		});
	}

	/** From the login screen: account, password, "Đăng nhập", the first server. */
	public static void logIn(String user, String pass) throws Exception {
		// Starts from the reset login screen in login mode, so the right soft key means "Đăng
		// nhập" rather than register or forgot password.
		LoginScreen screen = LoginMenuTest.atLoginScreen();
		screen.accountInput.setText(user);
		screen.passwordInput.setText(pass);
		Phone.press(-7); // "Đăng nhập"
		Phone.waitForDialog("Chọn máy chủ");
		// FIRE picks the first server listed; callers then wait for whatever the login brings.
		Phone.press(-5);
	}

	@After
	public void loginMode() throws Exception {
		LoginMenuTest.atLoginScreen();
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		logIn("demo", "654321");
		Phone.waitForDialog("Sai tên tài khoản hoặc mật khẩu");
		assertNull(LongVuongMidlet.m_myPlayerInfo);
	}

	@Test
	public void logOutFromTheFarmMenuReturnsToTheLoginScreen() throws Exception {
		Phone.farm();
		Phone.press(-6); // "Menu"
		Phone.choose("Tải game");
		Phone.waitForDialog("Tải Game");
		Phone.press(-5); // "Có"
		Phone.waitFor("the login screen", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == GameCanvas.mainMenu && GameCanvas.activeDialog == null;
			}
		});
		assertNull(LongVuongMidlet.m_myPlayerInfo);
		// Logging out must both clear the player and close the socket.
		assertFalse(SocketClient.getInstance().isConnected());
	}

	@Test
	public void lostConnectionShowsItAndReconnects() throws Exception {
		Phone.farm();
		int logins = count(FarmController.LOGIN);
		// Clearing ready first makes waitForFarmAgain wait for the farm reloaded after the
		// reconnect, not the one already shown.
		FarmScreen.getInstance().ready = false;
		Notices.command(Phone.server, "drop demo");
		Phone.waitForDialog("Mất kết nối");
		Phone.press(-5); // "OK"
		waitForFarmAgain();
		// With 1 LOGIN before the drop, 2 are expected after: exactly one new login.
		assertEquals(logins + 1, count(FarmController.LOGIN));
		assertEquals("demo", LongVuongMidlet.m_myPlayerInfo.name);
	}

	@Test
	public void serverAskedReconnectLogsInAgain() throws Exception {
		Phone.farm();
		int logins = count(FarmController.LOGIN);
		// Same reset as in the dropped-connection test, so only the reloaded farm satisfies the
		// wait.
		FarmScreen.getInstance().ready = false;
		Notices.command(Phone.server, "reconnect demo Máy chủ khởi động lại, bạn hãy kết nối lại");
		Phone.waitForDialog("Máy chủ khởi động lại");
		Phone.press(-5); // "Có"
		waitForFarmAgain();
		assertEquals(logins + 1, count(FarmController.LOGIN));
	}

	@Test
	public void failedConnectSaysSo() throws Exception {
		LoginScreen screen = LoginMenuTest.atLoginScreen();
		// Port 0 lets the system pick a free port; closing it at once leaves nothing listening
		// there, so every connect attempt fails.
		ServerSocket closed = new ServerSocket(0);
		LongVuongMidlet.PORT = closed.getLocalPort();
		closed.close();
		LoginMenuTest.choose("Quên mật khẩu");
		screen.accountInput.setText("demo");
		Phone.press(-7);
		// SocketConnector tries 15 times, 2 s apart
		long end = System.currentTimeMillis() + 45000;
		while (Phone.dialogText().indexOf("Không thể kết nối") < 0 && System.currentTimeMillis() < end) {
			Phone.sleep(200);
		}
		assertTrue(Phone.dialogText(), Phone.dialogText().startsWith("Không thể kết nối"));
		LongVuongMidlet.PORT = Phone.server.gamePort;
	}

	@Test
	public void newVersionNoticeOpensTheAddressAndExits() throws Exception {
		Phone.farm();
		HostCalls host = HostCalls.install();
		int exits = host.exits;
		host.urls.clear();
		// asked later: kept until a farm loads, here at the next login
		Notices.command(Phone.server, "version demo 0 http://127.0.0.1/new.jad Đã có phiên bản mới");
		// A notice with flag 0 is held back, so after half a second still no dialog may show.
		Phone.sleep(500);
		assertNull(GameCanvas.activeDialog);
		logIn("demo", "123456");
		Phone.waitForDialog("Đã có phiên bản mới");
		Phone.press(-5); // "Có": OpenLinkAction; MicroEmulator opens it at once, no exit
		assertEquals("http://127.0.0.1/new.jad", host.urls.get(0));
		assertEquals(exits, host.exits);
		// asked now: open and exit
		Notices.command(Phone.server, "version demo 1 http://127.0.0.1/new2.jad Bắt buộc cập nhật");
		Phone.waitForDialog("Bắt buộc cập nhật");
		Phone.press(-5);
		assertEquals("http://127.0.0.1/new2.jad", host.urls.get(1));
		// Flag 1 opens the address and then exits, raising the exit count by one.
		assertEquals(exits + 1, host.exits);
	}

	@Test
	public void forcedUpdateOpensTheAddressLogsOutAndExits() throws Exception {
		Phone.farm();
		final HostCalls host = HostCalls.install();
		final int exits = host.exits;
		host.urls.clear();
		Notices.command(Phone.server, "update demo http://127.0.0.1/new.jad");
		// The forced update ends in an exit, so the exit count is the signal that the whole
		// sequence ran.
		Phone.waitFor("the exit", new Phone.Condition() {
			public boolean holds() {
				return host.exits > exits;
			}
		});
		assertEquals("http://127.0.0.1/new.jad", host.urls.get(0));
		assertNull(LongVuongMidlet.m_myPlayerInfo);
		assertSame(GameCanvas.mainMenu, GameCanvas.currentScreen);
	}
}
