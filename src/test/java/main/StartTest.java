package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;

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
		assertSame(GameCanvas.mainMenu, Phone.startScreen);
		// Phone.start waited for the preload's packet 1 and its closed wait dialog.
		assertEquals("127.0.0.1", LongVuongMidlet.IP);
		// The music plays on, looping (the pom gives the test JVM ALSA's null sound line).
		assertEquals(Player.STARTED, Phone.startMusicState);
	}
}
