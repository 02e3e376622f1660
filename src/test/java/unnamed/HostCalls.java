package unnamed;

import java.io.InputStream;
import java.util.List;
import java.util.Vector;

import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;
import org.microemu.RecordStoreManager;
import org.microemu.app.launcher.Launcher;

/**
 * The phone as the tests see it: MicroEmulator's own host, with the MIDlet's calls that leave it
 * (notifyDestroyed, platformRequest) recorded. An exit is not carried out (MicroEmulator would
 * destroy the one MIDlet all tests share): the call is stopped there with an Exit. It also
 * gives the suite's download address.
 */
final class HostCalls implements MicroEmulator {
	static final String JAR_URL = "http://127.0.0.1/farm-midlet.jad";
	private static HostCalls instance;
	private final MicroEmulator host;
	final List urls = new Vector();
	volatile int exits;

	static final class Exit extends RuntimeException {
		Exit() {
			super("the MIDlet asked to exit (observed by the test phone)");
		}
	}

	private HostCalls(MicroEmulator host) {
		this.host = host;
	}

	static synchronized HostCalls install() {
		if (instance == null) {
			instance = new HostCalls(MIDletBridge.getMicroEmulator());
			MIDletBridge.setMicroEmulator(instance);
		}
		return instance;
	}

	public void notifyDestroyed(MIDletContext context) {
		exits++;
		throw new Exit();
	}

	public boolean platformRequest(String url) {
		urls.add(url);
		return host.platformRequest(url);
	}

	public String getAppProperty(String name) {
		if (name.equals("MIDlet-Jar-URL")) {
			return JAR_URL;
		}
		return host.getAppProperty(name);
	}

	public RecordStoreManager getRecordStoreManager() {
		return host.getRecordStoreManager();
	}

	public Launcher getLauncher() {
		return host.getLauncher();
	}

	public InputStream getResourceAsStream(String name) {
		return host.getResourceAsStream(name);
	}

	public void destroyMIDletContext(MIDletContext context) {
		host.destroyMIDletContext(context);
	}

	public int checkPermission(String permission) {
		return host.checkPermission(permission);
	}
}
