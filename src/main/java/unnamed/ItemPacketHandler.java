/*
 * Handles four chat packet types by reading their fields and calling the ChatScreen singleton, and
 * passes every other type to PacketHandler; install() chains one instance behind
 * GameMessageHandler.
 */
package unnamed;

public final class ItemPacketHandler extends PacketHandler {

    public static void install() {
        GameMessageHandler core = GameMessageHandler.getInstance();
        // An existing ItemPacketHandler is reused; any other shared instance is replaced.
        if (instance == null || (!(instance instanceof ItemPacketHandler))) {
            instance = new ItemPacketHandler();
        }
        core.nextHandler = instance;
    }

    public final void handlePacket(ClickEvent evt) {
        try {
            switch (evt.type) {
                case 7:
                    // Fields must be read in the order the packet carries them: type 7 is a short
                    // then an int, 18 an int, two shorts and a byte, and 21 a boolean then an int.
                    short startX = evt.getStream().readShort();
                    int seedId = evt.getStream().readInt();
                    ((ChatScreen) ChatScreen.getInstance()).receiveChat(seedId, startX);
                    return;
                case 14:
                    seedId = evt.getStream().readInt();
                    ((ChatScreen) ChatScreen.getInstance()).clearChat(seedId);
                    return;
                case 18:
                    seedId = evt.getStream().readInt();
                    startX = evt.getStream().readShort();
                    short startY = evt.getStream().readShort();
                    byte maxLettersPerLine = evt.getStream().readByte();
                    ((ChatScreen) ChatScreen.getInstance()).applyChatEffect(startX, startY, maxLettersPerLine, seedId);
                    return;
                case 21:
                    boolean isKickedFromGuild = evt.getStream().readBoolean();
                    seedId = evt.getStream().readInt();
                    ((ChatScreen) ChatScreen.getInstance()).setMuted(seedId, isKickedFromGuild);
                    return;
            }
            super.handlePacket(evt);
            return;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
