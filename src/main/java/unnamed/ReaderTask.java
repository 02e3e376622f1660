package unnamed;

import java.io.DataInputStream;

/**
 * Reads frames [type][u16 length][payload] from the socket, decrypting when the key is set. The
 * -27 reply carries the key; every other packet goes to the client's handler.
 */
final class ReaderTask implements Runnable {
	private final SocketClient client;

	ReaderTask(SocketClient client) {
		this.client = client;
	}

	public final void run() {
		DataInputStream in = this.client.input;
		try {
			while (this.client.connected) {
				byte type = read(in);
				int length = (read(in) & 255) << 8 | (read(in) & 255);
				byte[] data = new byte[length];
				in.readFully(data);
				// A frame is taken apart and handled under the client's lock, and only while this
				// reader's connection is the client's: once a newer connect() has begun, a frame of
				// the dropped connection (such as the server list, whose handler closes the
				// connection) would act on the new one.
				synchronized (this.client) {
					if (this.client.readerThread != Thread.currentThread()) {
						return;
					}
					if (this.client.encrypted) {
						for (int i = 0; i < length; i++) {
							data[i] = SocketClient.decrypt(this.client, data[i]);
						}
					}
					this.client.bytesReceived += 3 + length;
					this.client.lastActivity = System.currentTimeMillis();
					if (this.client.key == null && type == -27) {
						this.client.key = data;
						this.client.encrypted = true;
						continue;
					}
					try {
						this.client.handler.handlePacket(new ClickEvent(type, data));
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			// Only a loss of this reader's own connection is reported; a close by the client is not.
			if (this.client.connected && this.client.readerThread == Thread.currentThread()) {
				this.client.onCancel();
				this.client.handler.onConnectionLost();
			}
		}
	}

	private byte read(DataInputStream in) throws java.io.IOException {
		byte b = in.readByte();
		return this.client.encrypted ? SocketClient.decrypt(this.client, b) : b;
	}
}
