package unnamed;

/**
 * Sending side of the connection: onClick queues a packet, onCancel closes.
 */
public interface ClickListener {
	void onClick(ClickEvent e);

	void onCancel();
}
