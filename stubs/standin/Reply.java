package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/** One packet to the client: `Reply r = new Reply(-3); r.writeInt(..); session.send(r);` */
public class Reply extends DataOutputStream {
    public final byte type;

    public Reply(int type) {
        super(new ByteArrayOutputStream());
        this.type = (byte) type;
    }

    public byte[] payload() {
        return ((ByteArrayOutputStream) out).toByteArray();
    }
}
