package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

import main.LongVuongMidlet;

/**
 * Tác vụ nền chạy thử kết nối socket, không block thread chính của game
 */
final class SocketConnector implements Runnable {
    private final SocketClient owner;
    private final String url;

    SocketConnector(SocketClient socketClient, String url) {
        owner = socketClient;
        this.url = url;
    }

    /**
     * Up to 15 attempts 2 s apart, so about 30 s of waiting before giving up. The loop stops early
     * once the owner is connected. A connector that a newer connect() has replaced neither
     * connects nor reports.
     */
    public final void run() {
        int connectAttempts = 0;
        while (connectAttempts < 15) {
            if (owner.connected) {
                break;
            }
            try {
                String url = this.url;
                SocketConnection socket = (SocketConnection) Connector.open(url);
                // The connection is set up under the client's lock, so no close or connect() runs
                // half-way through; a newer connect() made while this one was opening wins.
                synchronized (owner) {
                    if (owner.connected || owner.thread != Thread.currentThread()) {
                        socket.close();
                        return;
                    }
                    SocketClient.setSocket(owner, socket);
                    SocketClient.setOutput(owner, SocketClient.getSocket(owner).openDataOutputStream());
                    owner.input = SocketClient.getSocket(owner).openDataInputStream();
                    // connected is set before the first write. If that write throws, the next pass
                    // exits at the connected check instead of reconnecting.
                    owner.connected = true;

                    new Thread(SocketClient.getReader(owner)).start();
                    owner.readerThread = new Thread(new ReaderTask(owner));
                    owner.readerThread.start();

                    owner.lastActivity = System.currentTimeMillis();
                    String endl = "socket://" + LongVuongMidlet.IP + ":" + LongVuongMidlet.LIST_PORT;
                    // The opening packet depends on the address: the IP:LIST_PORT URL sends type 1, any
                    // other URL sends -27.
                    if (!url.equalsIgnoreCase(endl)) {
                        SocketClient.writePacketOf(owner, new ClickEvent(-27));
                    } else {
                        SocketClient.writePacketOf(owner, new ClickEvent(1));
                    }
                }
                break;
            } catch (Exception e) {
                e.printStackTrace();
                connectAttempts++;
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException exp) {
                    exp.printStackTrace();
                }
            }
        }
        // After all attempts fail, onCancel runs before the error callback. Nothing is reported
        // when handler is null.
        if (!owner.connected && owner.handler != null && owner.thread == Thread.currentThread()) {
            owner.onCancel();
            owner.handler.onConnectionError();
        }
    }
}
