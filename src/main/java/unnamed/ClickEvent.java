package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One packet: a type byte and its payload. Outgoing packets are written through writer(),
 * incoming ones are read through getStream().
 */
public final class ClickEvent {
	public byte type;
	private byte[] data;
	private ByteArrayOutputStream buffer;
	private DataOutputStream writer;
	private DataInputStream reader;

	public ClickEvent(int type) {
		this.type = (byte) type;
	}

	public ClickEvent(int type, byte[] data) {
		this.type = (byte) type;
		this.data = data;
	}

	public final DataOutputStream writer() {
		if (this.writer == null) {
			this.buffer = new ByteArrayOutputStream();
			this.writer = new DataOutputStream(this.buffer);
		}
		return this.writer;
	}

	public final byte[] getData() {
		if (this.buffer != null) {
			return this.buffer.toByteArray();
		}
		if (this.data == null) {
			this.data = new byte[0];
		}
		return this.data;
	}

	// One reader per packet, so handlers down the chain share the read position.
	public final DataInputStream getStream() {
		if (this.reader == null) {
			this.reader = new DataInputStream(new ByteArrayInputStream(getData()));
		}
		return this.reader;
	}
}
