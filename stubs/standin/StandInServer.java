package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the game's servers, which are not available: on 127.0.0.1 only, a list port that
 * answers packet 1 with one server (this one's game port) and a game port that answers the
 * client's requests from an in-memory World. Requests are dispatched by id to the handlers the
 * area classes register (see installAreas).
 * Run: java -cp <jar> standin.StandInServer [listPort gamePort]   (defaults 9001 1221); each line
 * typed on its stdin goes to Notices.command (what the server sends on its own).
 */
public class StandInServer {
    public final World world = new World();
    /** Every request id received, in order (list port included). */
    public final List<Byte> received = Collections.synchronizedList(new ArrayList<>());
    public int listPort;
    public int gamePort;
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final Map<Byte, Handler> handlers = new ConcurrentHashMap<>();
    private ServerSocket listSocket;
    private ServerSocket gameSocket;

    public StandInServer() {
        installAreas();
    }

    /** One line per area: its class registers its request handlers. */
    private void installAreas() {
        LoginReplies.install(this);
        FarmReplies.install(this);
        FarmExtraReplies.install(this);
        FriendReplies.install(this);
        ShopReplies.install(this);
        TableReplies.install(this);
    }

    public void on(byte requestId, Handler handler) {
        handlers.put(requestId, handler);
    }

    Handler handler(byte requestId) {
        return handlers.get(requestId);
    }

    /** Ports may be 0 (any free port); the fields then hold the ports taken. */
    public void start(int listPort, int gamePort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        listSocket = new ServerSocket(listPort, 50, loopback);
        gameSocket = new ServerSocket(gamePort, 50, loopback);
        this.listPort = listSocket.getLocalPort();
        this.gamePort = gameSocket.getLocalPort();
        accept(listSocket, true);
        accept(gameSocket, false);
    }

    private void accept(ServerSocket serverSocket, boolean list) {
        Thread t = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    Session session = new Session(this, s, list);
                    sessions.add(session);
                    Thread st = new Thread(session, "standin-session");
                    st.setDaemon(true);
                    st.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "standin-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Sends a packet to every connected game client (e.g. -46 to ask for a reconnect). */
    public void broadcast(Reply reply) throws IOException {
        for (Session s : sessions) {
            if (s.account != null) {
                s.send(reply);
            }
        }
    }

    public void stop() {
        try {
            if (listSocket != null) {
                listSocket.close();
            }
            if (gameSocket != null) {
                gameSocket.close();
            }
        } catch (IOException e) {
            // ignore
        }
        for (Session s : sessions) {
            s.close();
        }
    }

    public static void main(String[] args) throws Exception {
        int list = args.length > 1 ? Integer.parseInt(args[0]) : 9001;
        int game = args.length > 1 ? Integer.parseInt(args[1]) : 1221;
        StandInServer server = new StandInServer();
        server.start(list, game);
        System.out.println("Stand-in server on 127.0.0.1: list port " + server.listPort + ", game port " + server.gamePort);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            System.out.println(Notices.command(server, line));
        }
        Thread.currentThread().join();
    }
}
