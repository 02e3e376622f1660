package unnamed;

public final class Constants {
	/** The provider id of this build, from /cpid.txt (1 when absent). */
	public static byte key = ResourceBank.readCpid();
}
