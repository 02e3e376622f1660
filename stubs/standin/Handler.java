package standin;

import java.io.DataInputStream;
import java.io.IOException;

/** Answers one request id; `in` reads the request's payload. */
public interface Handler {
    void handle(Session session, DataInputStream in) throws IOException;
}
