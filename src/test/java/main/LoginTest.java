package main;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.FarmScreen;

/** J2: log in with an account the stand-in knows, pick the server, reach the own farm. */
public class LoginTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void logsInAndReachesOwnFarm() {
		GameCanvas.mainMenu.accountInput.setText("demo");
		GameCanvas.mainMenu.passwordInput.setText("123456");
		Phone.press(-7); // "Đăng nhập"
		Phone.waitForDialog("Chọn máy chủ");
		Phone.press(-5); // "Chọn" the first server
		Phone.waitFor("the own farm", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == FarmScreen.getInstance() && FarmScreen.getInstance().ready;
			}
		});
		assertSame(FarmScreen.getInstance(), GameCanvas.currentScreen);
		assertTrue(LongVuongMidlet.m_myPlayerInfo != null);
	}
}
