package main;

import java.awt.Graphics2D;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import standin.StandInServer;
import unnamed.FarmScreen;
import unnamed.LoadingScreen;
import unnamed.LoginScreen;
import unnamed.MessageDialog;

/**
 * The phone for the tests: the stand-in server on loopback and MicroEmulator headless, started once
 * per JVM with the MIDlet as the host starts it (its JAD points it at 127.0.0.1). Keys go through
 * GameCanvas's own key handlers.
 */
public final class Phone {
	public static StandInServer server;
	/** The screen the MIDlet showed once started, and its music player's state then. */
	public static Object startScreen;
	public static int startMusicState;

	private Phone() {
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = new StandInServer();
		// Free loopback ports, so test runs don't clash; the list port is the MIDlet's LIST_PORT, and
		// the list it serves points at the game port.
		server.start(0, 0);
		LongVuongMidlet.LIST_PORT = server.listPort;
		File jad = File.createTempFile("farm", ".jad");
		jad.deleteOnExit();
		FileWriter w = new FileWriter(jad);
		w.write("Server-IP: 127.0.0.1\nMIDlet-Info-URL: http://127.0.0.1/forum\n"); // as the pom writes the built JAD
		w.close();
		Headless.main(new String[] { "--appclassloader", "system", "--impl", "standin.PhoneSms", "--propertiesjad", jad.getPath(),
				"main.LongVuongMidlet" });
		waitFor("the login screen with the server list preloaded", new Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == GameCanvas.mainMenu && GameCanvas.activeDialog == null
						&& server.received.contains(Byte.valueOf((byte) 1));
			}
		});
		startScreen = GameCanvas.currentScreen;
		startMusicState = LongVuongMidlet.playerMusic.getState();
	}

	/** Saves what the canvas shows as a PNG (for looking at a run; tests don't need it). */
	public static void screenshot(String path) throws Exception {
		Field f = GameCanvas.class.getDeclaredField("backBuffer");
		f.setAccessible(true);
		javax.microedition.lcdui.Image image = (javax.microedition.lcdui.Image) f.get(GameCanvas.current);
		int w = image.getWidth();
		int h = image.getHeight();
		int[] rgb = new int[w * h];
		image.getRGB(rgb, 0, w, 0, 0, w, h);
		java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_ARGB);
		out.setRGB(0, 0, w, h, rgb, 0, w);
		javax.imageio.ImageIO.write(out, "png", new File(path));
	}

	/** Graphics on a screen-sized image that also writes each string drawn to out, followed by end. */
	public static javax.microedition.lcdui.Graphics recorder(final StringBuffer out, final char end) {
		J2SEMutableImage image = new J2SEMutableImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
		Graphics2D g = (Graphics2D) image.getImage().getGraphics();
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		return new J2SEDisplayGraphics(g, image) {
			public void drawString(String s, int x, int y, int anchor) {
				out.append(s).append(end);
			}
		};
	}

	/** The texts the current screen draws in one frame (the headless phone paints none itself). */
	public static String drawn() {
		StringBuffer drawn = new StringBuffer();
		GameCanvas.currentScreen.paint(recorder(drawn, '\n'));
		return drawn.toString();
	}

	/** The text of the message dialog showing, or "" when none shows. */
	public static String dialogText() {
		Object dialog = GameCanvas.activeDialog;
		if (!(dialog instanceof MessageDialog)) {
			return "";
		}
		try {
			Field f = MessageDialog.class.getDeclaredField("lines");
			f.setAccessible(true);
			String[] lines = (String[]) f.get(dialog);
			StringBuffer b = new StringBuffer();
			for (int i = 0; i < lines.length; i++) {
				b.append(i > 0 ? " " : "").append(lines[i]);
			}
			return b.toString();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for a message dialog whose text holds the given words. */
	public static void waitForDialog(final String words) {
		waitFor("a dialog saying \"" + words + "\"", new Condition() {
			public boolean holds() {
				return dialogText().indexOf(words) >= 0;
			}
		});
	}

	/**
	 * Brings the game to the own farm of the stand-in's "demo" account, logged in afresh through
	 * the login screen and the server list (as J2), with no dialog or menu open.
	 */
	public static void farm() throws Exception {
		start();
		final FarmScreen farm = FarmScreen.getInstance();
		if (LongVuongMidlet.m_myPlayerInfo != null || GameCanvas.currentScreen != GameCanvas.mainMenu) {
			farm.resetGame();
		}
		LoadingScreen.active = false;
		GameCanvas.closeDialog();
		farm.ready = false;
		for (String mode : new String[] {"registerMode", "forgotMode"}) { // else -7 registers / asks for a password
			Field f = LoginScreen.class.getDeclaredField(mode);
			f.setAccessible(true);
			f.setBoolean(GameCanvas.mainMenu, false);
		}
		GameCanvas.mainMenu.accountInput.setText("demo");
		GameCanvas.mainMenu.passwordInput.setText("123456");
		press(-7); // "Đăng nhập"
		waitForDialog("Chọn máy chủ");
		press(-5); // the first server
		waitFor("the own farm", new Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen == farm && farm.ready && GameCanvas.activeDialog == null;
			}
		});
	}

	public interface Condition {
		boolean holds();
	}

	/** Waits up to 10 s for the condition, then fails. */
	public static void waitFor(String what, Condition c) {
		long end = System.currentTimeMillis() + 10000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + "; screen " + GameCanvas.currentScreen
						+ ", dialog " + GameCanvas.activeDialog + " \"" + dialogText() + "\", server received " + server.received);
			}
			sleep(20);
		}
	}

	/** Presses and releases a key, a few frames apart, as a player does. */
	public static void press(int keyCode) {
		GameCanvas.current.keyPressed(keyCode);
		sleep(150);
		GameCanvas.current.keyReleased(keyCode);
		sleep(150);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Waits for the pop-up menu (LoadingScreen) to offer this label, moves to it by keys and runs it (FIRE). */
	public static void choose(final String label) throws Exception {
		waitFor("a menu offering \"" + label + "\"", new Condition() {
			public boolean holds() {
				return LoadingScreen.active && menuIndex(label) >= 0;
			}
		});
		int next = ((Integer) menuField("mode")).intValue() == 2 ? -4 : -2;
		int index = menuIndex(label);
		for (int i = 0; i < 30 && ((Integer) menuField("selected")).intValue() != index; i++) {
			press(next);
		}
		press(-5);
	}

	private static int menuIndex(String label) {
		java.util.Vector buttons = (java.util.Vector) menuField("buttons");
		for (int i = 0; i < buttons.size(); i++) {
			if (label.equals(((unnamed.Button) buttons.elementAt(i)).label)) {
				return i;
			}
		}
		return -1;
	}

	private static Object menuField(String name) {
		try {
			Field f = LoadingScreen.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(GameCanvas.loadingScreen);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
