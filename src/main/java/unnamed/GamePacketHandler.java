/*
 * Decodes card-game packets and passes their fields to the PlayBoard singleton: types 7, 12, 25,
 * 26, 27 and 29 are read here, and any other type goes to the parent handler. install makes sure
 * the shared handler instance is one of these and links it behind the GameMessageHandler. Every
 * read sits in one try block, so a short or malformed packet stops handling of that packet and
 * prints a stack trace.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GamePacketHandler extends PacketHandler {

    public static void install() {
        GameMessageHandler handler = GameMessageHandler.getInstance();
        // An already installed GamePacketHandler is reused, so calling install twice keeps the
        // same object; a handler of any other type is replaced.
        if (instance == null || !(instance instanceof GamePacketHandler)) {
            instance = new GamePacketHandler();
        }
        handler.nextHandler = instance;
    }

    public final void handlePacket(ClickEvent packet) {
        try {
            Vector vector;
            int len, i, x, y;
            byte idx;
            switch (packet.type) {
                // Turn seconds, exactly 13 card bytes, then the first player's id. Each card
                // starts at screen center.
                case 7:
                    idx = packet.getStream().readByte();
                    vector = new Vector();
                    i = 0;
                    do {
                        if (i >= 13) {
                            break;
                        }
                        Card card = new Card(packet.getStream().readByte());
                        card.homeX = GameCanvas.halfWidth;
                        card.homeY = GameCanvas.halfHeight;
                        vector.addElement(card);
                        i++;
                    } while (true);
                    // After the 13 card bytes comes the id passed to startRound as its first
                    // argument.
                    x = packet.getStream().readInt();
                    GameCanvas.closeDialog();
                    ((PlayBoard) PlayBoard.getInstance()).startRound(x, idx, vector);
                    break;
                case 25:
                    int playerId = packet.getStream().readInt();
                    // The count is one signed byte, so a value above 127 arrives negative and the
                    // array allocation throws into the catch below.
                    len = packet.getStream().readByte();
                    byte[] cards = new byte[len];
                    for (i = 0; i < len; i++) {
                        cards[i] = packet.getStream().readByte();
                    }
                    // len is reused here for the trailing int passed to receiveCards.
                    len = packet.getStream().readInt();
                    ((PlayBoard) PlayBoard.getInstance()).receiveCards(playerId, cards, len);
                    break;
                case 27:
                    x = packet.getStream().readInt();
                    idx = packet.getStream().readByte();
                    y = packet.getStream().readInt();
                    // trailing int is read but not used
                    packet.getStream().readInt();
                    ((PlayBoard) PlayBoard.getInstance()).applyScore(x, idx, y);
                    break;
                case 29:
                    int winnerId = packet.getStream().readInt();
                    idx = packet.getStream().readByte();
                    byte[] playedCards = new byte[13];
                    // If reading the 13 bytes throws, playedCards becomes null and showInstantWin
                    // still runs with the winner id and the byte.
                    try {
                        for (i = 0; i < 13; i++) {
                            playedCards[i] = packet.getStream().readByte();
                        }
                    } catch (Exception e) {
                        playedCards = null;
                    }
                    GameCanvas.closeDialog();
                    ((PlayBoard) PlayBoard.getInstance()).showInstantWin(winnerId, playedCards, idx);
                    break;
                case 26:
                    // The body is optional, but endRound runs either way.
                    if (packet.getStream().available() > 0) {
                        x = packet.getStream().readInt();
                        len = packet.getStream().readByte();
                        byte[] remaining = new byte[len];
                        for (i = 0; i < len; i++) {
                            remaining[i] = packet.getStream().readByte();
                        }
                        ((PlayBoard) PlayBoard.getInstance()).onCardsDealt(x, remaining);
                    }
                    ((PlayBoard) PlayBoard.getInstance()).endRound();
                    break;
                case 12:
                    // Two ints, then a boolean telling whether the played cards are cleared.
                    x = packet.getStream().readInt();
                    y = packet.getStream().readInt();
                    boolean clearTable = packet.getStream().readBoolean();
                    ((PlayBoard) PlayBoard.getInstance()).onPass(x, y, clearTable);
                    break;
                // Any type not read above is handled by PacketHandler itself.
                default:
                    super.handlePacket(packet);
                    break;
            }
        } catch (Exception ex) {
            // Failures thrown inside the PlayBoard calls land here too, so one bad packet is
            // printed and dropped.
            ex.printStackTrace();
        }
    }
}
