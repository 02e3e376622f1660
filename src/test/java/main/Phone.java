package main;

import java.io.File;
import java.io.FileWriter;

import org.microemu.app.Headless;

import standin.StandInServer;

/**
 * The phone for the tests: the stand-in server on loopback and MicroEmulator headless, started once
 * per JVM with the MIDlet as the host starts it (its JAD points it at 127.0.0.1). Keys go through
 * GameCanvas's own key handlers.
 */
public final class Phone {
	public static StandInServer server;

	private Phone() {
	}

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		server = new StandInServer();
		// Free loopback ports, so test runs don't clash; the list port is the MIDlet's PORT2, and
		// the list it serves points at the game port.
		server.start(0, 0);
		LongVuongMidlet.PORT2 = server.listPort;
		File jad = File.createTempFile("farm", ".jad");
		jad.deleteOnExit();
		FileWriter w = new FileWriter(jad);
		w.write("Server-IP: 127.0.0.1\n");
		w.close();
		Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", jad.getPath(),
				"main.LongVuongMidlet" });
		waitFor("the login screen", new Condition() {
			public boolean holds() {
				return GameCanvas.currentScreen != null && GameCanvas.currentScreen == GameCanvas.mainMenu;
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
				throw new AssertionError("timed out waiting for " + what);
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
}
