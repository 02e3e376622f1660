package standin;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;

/**
 * One client connection: frames [type][u16 length][payload]. On the game port the first packet
 * (-27) is answered, plain, by -27 carrying the XOR key; from then on every byte is XORed both
 * ways with the key, each direction with its own position (as the client's SocketClient does).
 */
public class Session implements Runnable {
    public final StandInServer server;
    private final Socket socket;
    private final boolean listPort;
    private final DataInputStream in;
    private final DataOutputStream out;
    private byte[] key;
    private int readIndex;
    private int writeIndex;
    /** The logged-in player, or null. */
    public Account account;
    /** The value of the client's key request. */
    public int clientKey;
    /** The protection code was given in this session; a guarded request waiting for it. */
    boolean unlocked;
    Handler held;

    Session(StandInServer server, Socket socket, boolean listPort) throws IOException {
        this.server = server;
        this.socket = socket;
        this.listPort = listPort;
        this.in = new DataInputStream(socket.getInputStream());
        this.out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
    }

    public World world() {
        return server.world;
    }

    public void run() {
        try {
            while (true) {
                byte type = read();
                int length = (read() & 255) << 8 | (read() & 255);
                byte[] data = new byte[length];
                for (int i = 0; i < length; i++) {
                    data[i] = read();
                }
                server.received.add(type);
                dispatch(type, new DataInputStream(new ByteArrayInputStream(data)));
            }
        } catch (IOException e) {
            // the client closed or the server stopped
        } finally {
            close();
        }
    }

    private void dispatch(byte type, DataInputStream data) throws IOException {
        if (listPort) {
            if (type == 1) {
                Reply r = new Reply(1);
                r.writeByte(1);
                r.writeUTF("Máy chủ thử");
                r.writeUTF("127.0.0.1");
                r.writeInt(server.gamePort);
                send(r);
            }
            return;
        }
        if (type == -27 && key == null) {
            byte[] k = new byte[16];
            new Random().nextBytes(k);
            Reply r = new Reply(-27);
            r.write(k);
            send(r);
            key = k;
            return;
        }
        Handler h = server.handler(type);
        if (h == null) {
            System.err.println("standin: no reply for request " + type);
            return;
        }
        h.handle(this, data);
    }

    private byte read() throws IOException {
        byte b = in.readByte();
        if (key != null) {
            b ^= key[readIndex++ % key.length];
        }
        return b;
    }

    public synchronized void send(Reply r) throws IOException {
        byte[] p = r.payload();
        byte[] frame = new byte[3 + p.length];
        frame[0] = r.type;
        frame[1] = (byte) (p.length >> 8);
        frame[2] = (byte) p.length;
        System.arraycopy(p, 0, frame, 3, p.length);
        if (key != null) {
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex++ % key.length];
            }
        }
        out.write(frame);
        out.flush();
    }

    public void close() {
        server.sessions.remove(this);
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
