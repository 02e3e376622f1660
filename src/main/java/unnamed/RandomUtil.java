package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Random numbers, settings kept in the record store (one record store per key, data in record 1),
 * and small Vector/String helpers.
 */
public final class RandomUtil {
	private static Random random = new Random();

	/** 0 to n - 1. */
	public static int nextInt(int n) {
		return random.nextInt(n);
	}

	/** a to b, both included. */
	public static int randomBetween(int a, int b) {
		return a + random.nextInt(b - a + 1);
	}

	public static void saveRecord(String name, byte[] data) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, true);
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(store);
		}
	}

	/** The saved bytes, or null when nothing is saved under name. */
	public static byte[] loadRecord(String name) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, false);
			if (store.getNumRecords() > 0) {
				return store.getRecord(1);
			}
		} catch (Exception e) {
		} finally {
			close(store);
		}
		return null;
	}

	public static void deleteRecord(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	public static void saveInt(String name, int value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeInt(value);
			saveRecord(name, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The saved int, or -1 when none is saved. */
	public static int loadInt(String name) {
		byte[] data = loadRecord(name);
		try {
			if (data != null) {
				return new DataInputStream(new ByteArrayInputStream(data)).readInt();
			}
		} catch (Exception e) {
		}
		return -1;
	}

	public static void saveString(String name, String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new DataOutputStream(bytes).writeUTF(value);
			saveRecord(name, bytes.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The saved text, or "" when none is saved. */
	public static String loadString(String name) {
		byte[] data = loadRecord(name);
		try {
			if (data != null) {
				return new DataInputStream(new ByteArrayInputStream(data)).readUTF();
			}
		} catch (Exception e) {
		}
		return "";
	}

	private static void close(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/** Empties the vector so its elements can be collected. */
	public static void clearVector(Vector v) {
		if (v != null) {
			v.removeAllElements();
		}
	}

	/** The parts of s between the separators. */
	public static String[] split(String s, String separator) {
		Vector parts = new Vector();
		int start = 0;
		int at;
		while ((at = s.indexOf(separator, start)) != -1) {
			parts.addElement(s.substring(start, at));
			start = at + separator.length();
		}
		parts.addElement(s.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	/**
	 * Whether a dealt Tiến lên hand (Cards, value rank * 4 + suit, rank 12 = 2) wins at once and
	 * must be reported to the server: four 2s, six pairs, or every rank from 3 to A. The turn
	 * flag does not change the check.
	 */
	public static boolean isSendNeeded(Vector hand, boolean myTurn) {
		int[] perRank = new int[13];
		for (int i = 0; i < hand.size(); i++) {
			int v = ((Card) hand.elementAt(i)).value;
			if (v >= 0 && v < 52) {
				perRank[v / 4]++;
			}
		}
		int pairs = 0;
		int ranks = 0;
		for (int r = 0; r < 13; r++) {
			pairs += perRank[r] / 2;
			if (r < 12 && perRank[r] > 0) {
				ranks++;
			}
		}
		return perRank[12] == 4 || pairs >= 6 || ranks == 12;
	}
}
