/*
 * Keeps one socket connection. connect opens it on a SocketConnector thread, and onClick queues
 * outgoing events on a MessageSenderThread. writePacket frames each event as a type byte, a
 * two-byte big-endian length and the payload. While encrypted is set, each sent byte is XORed with
 * the key at a rolling position, and decrypt does the same for received bytes with a separate
 * position. connect, closeStreams and writePacket share the instance lock.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

// Quan ly ke noi
public final class SocketClient implements ClickListener {
	/**
	 * The instance is created eagerly, so getInstance never returns null.
	 */
	private static SocketClient instance = new SocketClient();
	private DataOutputStream out;
	public DataInputStream input;
	public PacketListener handler;
	private SocketConnection socket;

	public boolean connected;
	private final MessageSenderThread reader = new MessageSenderThread(this);
	/** The SocketConnector of the latest connect(); an older one stops. */
	volatile Thread thread;
	public Thread readerThread;
	public int bytesSent;
	public int bytesReceived;
	boolean encrypted;
	public byte[] key = null;
	private byte keyIndexWrite;
	private byte keyIndexRead;
	long lastActivity;
	private String address;

	public static SocketClient getInstance() {
		return SocketClient.instance;
	}

	public final boolean isConnected() {
		return this.connected;
	}

	public final void setHandler(PacketListener packethandler) {
		this.handler = packethandler;
	}

	/**
	 * Synchronized so one packet's bytes and key positions are not interleaved with another write
	 * or a close.
	 */
	private synchronized void writePacket(ClickEvent market) {
		byte[] packet;
		int length;
		byte press = market.type;
		packet = market.getData();
		try {
			if (this.encrypted) {
				press = this.encrypt(market.type);
				this.out.writeByte(press);
			} else {
				this.out.writeByte(market.type);
			}
			// A null payload is sent as a zero length: two zero bytes, encrypted when encryption
			// is on.
			if (packet != null) {
				length = packet.length;
				if (this.encrypted) {
					press = this.encrypt((byte) (length >> 8));
					this.out.writeByte(press);
					press = this.encrypt((byte) length);
					this.out.writeByte(press);
				} else {
					// writeShort writes the high byte first, the same order as the encrypted
					// branch.
					this.out.writeShort(length);
				}
				if (this.encrypted) {
					length = packet.length;
					// The payload is encrypted inside the array itself before it is written.
					for (int count = 0; count < length; ++count) {
						packet[count] = this
								.encrypt(packet[count]);
					}
				}
				this.out.write(packet);
				this.bytesSent += 5+packet.length;
			} else {
				this.out.writeByte(this.encrypted ? this.encrypt((byte) 0) : 0);
				this.out.writeByte(this.encrypted ? this.encrypt((byte) 0) : 0);
				this.bytesSent += 5;
			}
			this.out.flush();
		} catch (IOException e) {
			// A failed write is printed and the caller is not told.
			e.printStackTrace();
		}
	}

	private byte encrypt(byte data) {
		byte decoded = (byte) ((data & 255) ^ (this.key[this.keyIndexRead++] & 255));
		// Wraps the position at the key length; with a 4-byte key, position 3 is used, and the
		// next position, 4, becomes 0.
		if (this.keyIndexRead >= this.key.length) {
			this.keyIndexRead = (byte) (this.keyIndexRead % this.key.length);
		}
		return decoded;
	}

	public final void onClick(ClickEvent e) {
		this.reader.enqueue(e);
	}

	public final void onCancel() {
		this.closeStreams();
	}

	private synchronized void closeStreams() {
		// Clearing the key and both positions makes the next connection start unencrypted at key
		// position 0.
		this.key = null;
		this.encrypted = false;
		this.keyIndexWrite = this.keyIndexRead = 0;
		try {
			this.connected = false;
			if (this.socket != null) {
				this.socket.close();
				this.socket = null;
			}

			if (this.out != null) {
				this.out.close();
				this.out = null;

			}
			if (this.input != null) {
				this.input.close();
				this.input = null;
			}

			this.readerThread = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final synchronized void connect(String ip, int port) {
		final String url = "socket://" + ip + ":" + port;
		// Connecting to the same ip and port while connected does nothing; a different address
		// closes the old connection first.
		if (this.connected) {
			if (url.equals(this.address)) {
				return;
			}
			this.closeStreams();
		}

		this.address = url;
		this.encrypted = false;
		// Requests left from an earlier connection are dropped.
		this.reader.clear();
		this.socket = null;
		// connect does not set connected; it only starts the new SocketConnector on its own thread
		// and returns.
		this.thread = new Thread(new SocketConnector(this, url));
		this.thread.start();
	}

	static SocketConnection setSocket(SocketClient client, SocketConnection socket) {
		client.socket = socket;
		return socket;
	}

	static DataOutputStream setOutput(SocketClient client, DataOutputStream out) {
		client.out = out;
		return out;
	}

	static SocketConnection getSocket(SocketClient client) {
		return client.socket;
	}

	static MessageSenderThread getReader(SocketClient client) {
		return client.reader;
	}

	static void writePacketOf(SocketClient client, ClickEvent event) {
		client.writePacket(event);
	}

	static void close(SocketClient client) {
		client.closeStreams();
	}

	// XORs an incoming byte with the key, using its own key position
	static byte decrypt(SocketClient client, byte data) {
		byte decoded = (byte) ((data & 255) ^ (client.key[client.keyIndexWrite++] & 255));
		// Wraps the same way as encrypt, independently of the outgoing position.
		if (client.keyIndexWrite >= client.key.length) {
			client.keyIndexWrite = (byte) (client.keyIndexWrite % client.key.length);
		}
		return decoded;
	}
}
