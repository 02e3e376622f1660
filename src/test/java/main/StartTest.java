package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.LoginScreen;

/** J1: the MIDlet starts as the host starts it and shows the login screen. */
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void showsLoginScreenWithServerListPreloaded() {
		assertSame(GameCanvas.mainMenu, GameCanvas.currentScreen);
		Phone.waitFor("the server list preload (packet 1)", new Phone.Condition() {
			public boolean holds() {
				return Phone.server.received.contains(Byte.valueOf((byte) 1));
			}
		});
		assertEquals("127.0.0.1", LongVuongMidlet.IP);
	}
}
