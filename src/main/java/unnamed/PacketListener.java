package unnamed;

/**
 * Receives the packets and connection events of SocketClient.
 */
public interface PacketListener {
	void handlePacket(ClickEvent packet);

	void onConnectionError();

	void onConnectionLost();
}
