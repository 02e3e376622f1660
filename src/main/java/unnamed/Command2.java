package unnamed;

/**
 * An action run by a button, a dialog or a callback.
 */
public interface Command2 {
	void execute();
}
