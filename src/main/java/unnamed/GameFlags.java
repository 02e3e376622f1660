package unnamed;

public final class GameFlags {
	/** A request is on its way and taps on the farm are ignored. */
	public static boolean busy;
	public static boolean loading;
}
