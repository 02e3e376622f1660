package standin;

import java.io.IOException;

/**
 * What the game server sends on its own, not as an answer to a request: a new-version notice
 * (-45: text, address, 1 = ask now), a forced update (-72: address), a request to reconnect (-46:
 * text), and a dropped connection (the client sees it as lost). Sent to every logged-in client.
 */
public final class Notices {
    private Notices() {
    }

    public static void newVersion(StandInServer s, String text, String url, boolean askNow) throws IOException {
        Reply r = new Reply(-45);
        r.writeUTF(text);
        r.writeUTF(url);
        r.writeByte(askNow ? 1 : 0);
        s.broadcast(r);
    }

    public static void forceUpdate(StandInServer s, String url) throws IOException {
        Reply r = new Reply(-72);
        r.writeUTF(url);
        s.broadcast(r);
    }

    public static void askReconnect(StandInServer s, String text) throws IOException {
        Reply r = new Reply(-46);
        r.writeUTF(text);
        s.broadcast(r);
    }

    /** Closes every game connection, as a server restart does. */
    public static void dropAll(StandInServer s) {
        for (Session session : s.sessions) {
            session.close();
        }
    }
}
