/*
 * Background sender for a socket client. Other code queues outgoing commands with enqueue, and run
 * polls every 10 ms, writing them oldest first while the client is connected and encrypted. Until
 * encryption is on, commands stay queued. The loop ends when the connection drops, when another
 * thread takes over run, or when a write throws IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

final class MessageSenderThread implements Runnable {
    private final Vector queue;
    private final SocketClient client;
    /**
     * Declared volatile so each sender thread sees the newest owner written by another thread's
     * run.
     */
    private volatile Thread current;

    public MessageSenderThread(SocketClient client) {
        this.client = client;
        this.queue = new Vector();
    }

    public final void enqueue(ClickEvent command) {
        this.queue.addElement(command);
    }

    public final void clear() {
        this.queue.removeAllElements();
    }

    public final void run() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // A sender of an earlier connection stops once a new one has started.
            this.current = Thread.currentThread();
            while (client.connected && this.current == Thread.currentThread()) {
                if (client.encrypted) {
                    while (this.queue.size() > 0) {
                        ClickEvent command = (ClickEvent) this.queue.elementAt(0);
                        this.queue.removeElementAt(0);
                        SocketClient.writePacketOf(this.client, command);
                    }
                }

                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
