package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import unnamed.FarmScreen;

/** J2: log in with an account the stand-in knows, pick the server, reach the own farm. */
public class LoginTest {
	@Test
	public void logsInAndReachesOwnFarm() throws Exception {
		Phone.farm();
		assertSame(FarmScreen.getInstance(), GameCanvas.currentScreen);
		assertEquals("demo", LongVuongMidlet.m_myPlayerInfo.name);
	}
}
