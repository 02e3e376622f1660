package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorDelegate;

/**
 * Stands in for the phone's SMS (sms://), which MicroEmulator's own connection sends nowhere and
 * answers with no connection: records each text sent (address and text) and returns. Plugged in as
 * MicroEmulator's connector for the "sms" scheme by the emulator's option --impl standin.PhoneSms.
 */
public class PhoneSms implements ConnectorDelegate, ImplementationInitialization {
    /** Every text sent, as {address, text}, in order. */
    public static final List<String[]> sent = Collections.synchronizedList(new ArrayList<>());

    public void registerImplementation(java.util.Map parameters) {
        ImplFactory.registerGCF("sms", this);
    }

    public void notifyMIDletStart() {
    }

    public void notifyMIDletDestroyed() {
    }

    public Connection open(String name) {
        return new Sms();
    }

    public Connection open(String name, int mode) {
        return new Sms();
    }

    public Connection open(String name, int mode, boolean timeouts) {
        return new Sms();
    }

    public DataInputStream openDataInputStream(String name) throws IOException {
        throw new IOException("sms has no stream");
    }

    public DataOutputStream openDataOutputStream(String name) throws IOException {
        throw new IOException("sms has no stream");
    }

    public InputStream openInputStream(String name) throws IOException {
        throw new IOException("sms has no stream");
    }

    public OutputStream openOutputStream(String name) throws IOException {
        throw new IOException("sms has no stream");
    }

    static final class Sms implements MessageConnection {
        /**
         * The type argument is ignored, so this always gives a text message, unlike WMA's
         * newMessage, which also gives binary or multipart messages.
         */
        public Message newMessage(String type) {
            return new Text();
        }

        public Message newMessage(String type, String address) {
            Text t = new Text();
            t.address = address;
            return t;
        }

        public int numberOfSegments(Message m) {
            return 1;
        }

        public Message receive() throws IOException {
            throw new IOException("receiving is not stood in for");
        }

        public void send(Message m) {
            Text t = (Text) m;
            sent.add(new String[] {t.address.substring("sms://".length()), t.text});
        }

        public void setMessageListener(MessageListener l) {
        }

        public void close() {
        }
    }

    static final class Text implements TextMessage {
        String address;
        String text;

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String s) {
            text = s;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String s) {
            address = s;
        }

        public Date getTimestamp() {
            return null;
        }
    }
}
