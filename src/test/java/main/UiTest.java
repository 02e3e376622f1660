package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import standin.Handler;
import standin.StandInServer;
import unnamed.ChatPanel;
import unnamed.FarmController;
import unnamed.InputField;
import unnamed.LoadingScreen;
import unnamed.ProgressBar;

/** Issue 3: keys reach the right hook, menu and dialog buttons run their actions, a prompt's text reaches its request. */
public class UiTest {
	/** A raw key goes to the dialog if one shows, else to an open chat panel, else to the screen. */
	@Test
	public void keyGoesToDialogElseChatPanelElseScreen() throws Exception {
		DataTest.toLoginScreen();
		InputField account = GameCanvas.mainMenu.accountInput;
		for (int i = 0; i < 3 && !account.focused; i++) {
			Phone.press(-1);
		}
		account.setText("");
		Phone.press(50); // '2'
		assertEquals("a", account.getText());
		GameCanvas.showMessage("Thử");
		Phone.press(51);
		assertEquals("a", account.getText());
		Phone.press(-5); // the dialog's "OK"
		assertNull(GameCanvas.activeDialog);
		ChatPanel chat = ChatPanel.getInstance();
		chat.panel.setText("");
		chat.isActive = true;
		Phone.press(52); // '4'
		assertEquals("g", chat.panel.getText());
		Phone.press(-8); // emptied, the chat panel closes
		assertFalse(chat.isActive);
		Phone.press(53); // '5'
		assertEquals("aj", account.getText());
	}

	/** "Menu" (left soft key) opens the pop-up menu; its "Thoát" asks; → picks "Không" and FIRE runs it. */
	@Test
	public void menuButtonAndDialogChoiceRunTheirActions() throws Exception {
		DataTest.toLoginScreen();
		Phone.press(-6);
		assertTrue(LoadingScreen.active);
		Phone.press(-1); // up from the top: the last entry, "Thoát"
		Phone.press(-5);
		assertFalse(LoadingScreen.active);
		Phone.waitForDialog("Bạn có muốn thoát?");
		Phone.press(-4);
		Phone.press(-5);
		assertNull(GameCanvas.activeDialog);
		assertSame(GameCanvas.mainMenu, GameCanvas.currentScreen);
	}

	/** A request the code guards brings -26, which asks for the code; keys type it (multi-tap) and "OK" sends it. */
	@Test
	public void protectionCodeTypedOnKeysReachesTheServer() throws Exception {
		Phone.farm();
		final List<String> codes = new CopyOnWriteArrayList<String>();
		Map<Byte, Handler> handlers = handlers();
		final Handler own = handlers.get(Byte.valueOf(FarmController.PROTECTION_CHECK));
		Phone.server.on(FarmController.PROTECTION_CHECK, (session, in) -> {
			byte[] payload = new byte[in.available()];
			in.readFully(payload);
			codes.add(new DataInputStream(new ByteArrayInputStream(payload)).readUTF());
			if (own != null) {
				own.handle(session, new DataInputStream(new ByteArrayInputStream(payload)));
			}
		});
		try {
			Phone.server.world.account("demo").protectionCode = "ae";
			FarmController.getInstance().exchangeGcoin(1);
			Phone.waitFor("the code prompt", new Phone.Condition() {
				public boolean holds() {
					return GameCanvas.activeDialog == GameCanvas.sharedData;
				}
			});
			Phone.press(50); // a
			Phone.press(51); // d
			Phone.press(51); // e
			Phone.press(-7); // "OK"
			Phone.waitFor("the code at the server", new Phone.Condition() {
				public boolean holds() {
					return codes.size() > 0;
				}
			});
			assertEquals("ae", codes.get(0));
		} finally {
			Phone.server.world.account("demo").protectionCode = null;
			if (own != null) {
				handlers.put(Byte.valueOf(FarmController.PROTECTION_CHECK), own);
			} else {
				handlers.remove(Byte.valueOf(FarmController.PROTECTION_CHECK));
			}
			GameCanvas.closeDialog();
		}
	}

	/** A list whose rows exactly fill the track has no scroll thumb to move (no division by zero). */
	@Test
	public void scrollThumbOfAnExactlyFullListStaysStill() {
		ProgressBar bar = new ProgressBar();
		bar.setup(240, 6 * 40, 0);
		bar.update(0, 0);
	}

	@SuppressWarnings("unchecked")
	static Map<Byte, Handler> handlers() throws Exception {
		Field f = StandInServer.class.getDeclaredField("handlers");
		f.setAccessible(true);
		return (Map<Byte, Handler>) f.get(Phone.server);
	}
}
