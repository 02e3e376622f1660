package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * Handles the card-table commands 7, 12, 25, 26, 27 and 29, and passes every other command to the
 * base handler.
 */
public final class GamePacketHandler extends PacketHandler {

    /**
     * Reuses an existing handler of this type and chains it after the message handler.
     */
    public static void install() {
        GameMessageHandler handler = GameMessageHandler.getInstance();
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
            switch (packet.command) {
                // Seat byte, exactly 13 card bytes, then an int. Each card starts at screen
                // center.
                case 7:
                    idx = packet.getReader().readByte();
                    vector = new Vector();
                    i = 0;
                    do {
                        if (i >= 13) {
                            break;
                        }
                        Card card = new Card(packet.getReader().readByte());
                        card.x = GameCanvas.halfWidth;
                        card.y = GameCanvas.halfHeight;
                        vector.addElement(card);
                        i++;
                    } while (true);
                    x = packet.getReader().readInt();
                    GameCanvas.closeDialog();
                    ((PlayBoard) PlayBoard.getInstance()).dealCards(x, idx, vector);
                    break;
                case 25:
                    // Int, then a count byte and that many card bytes, then an int. len is reused
                    // for that trailing int.
                    int p1 = packet.getReader().readInt();
                    len = packet.getReader().readByte();
                    byte[] cards = new byte[len];
                    for (i = 0; i < len; i++) {
                        cards[i] = packet.getReader().readByte();
                    }
                    len = packet.getReader().readInt();
                    ((PlayBoard) PlayBoard.getInstance()).applyPlay(p1, cards, len);
                    break;
                case 27:
                    x = packet.getReader().readInt();
                    idx = packet.getReader().readByte();
                    y = packet.getReader().readInt();
                    // trailing int is read but not used
                    packet.getReader().readInt();
                    ((PlayBoard) PlayBoard.getInstance()).playCard(x, idx, y);
                    break;
                case 29:
                    int p3 = packet.getReader().readInt();
                    idx = packet.getReader().readByte();
                    // Fixed 13 card bytes. A short packet leaves playedCards null rather than
                    // partly filled.
                    byte[] playedCards = new byte[13];
                    try {
                        for (i = 0; i < 13; i++) {
                            playedCards[i] = packet.getReader().readByte();
                        }
                    } catch (Exception e) {
                        playedCards = null;
                    }
                    GameCanvas.closeDialog();
                    ((PlayBoard) PlayBoard.getInstance()).setPlayed(p3, playedCards, idx);
                    break;
                case 26:
                    // The body is optional, but finishRound runs either way.
                    if (packet.getReader().available() > 0) {
                        x = packet.getReader().readInt();
                        len = packet.getReader().readByte();
                        byte[] remaining = new byte[len];
                        for (i = 0; i < len; i++) {
                            remaining[i] = packet.getReader().readByte();
                        }
                        ((PlayBoard) PlayBoard.getInstance()).setHand(x, remaining);
                    }
                    ((PlayBoard) PlayBoard.getInstance()).finishRound();
                    break;
                case 12:
                    // Two ints, then a boolean telling whether it is the local player's turn.
                    x = packet.getReader().readInt();
                    y = packet.getReader().readInt();
                    boolean isMyTurn = packet.getReader().readBoolean();
                    ((PlayBoard) PlayBoard.getInstance()).setTurn(x, y, isMyTurn);
                    break;
                default:
                    super.handlePacket(packet);
                    break;
            }
        } catch (Exception ex) {
            // Any read failure drops the rest of the packet. Earlier steps in the same case have
            // already taken effect.
            ex.printStackTrace();
        }
    }
}
