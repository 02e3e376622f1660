package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * The chat room (mode 1): a two-seat table where the local player sits top left and everyone
 * else near the right edge. Lines go through the table chat; packets 7, 14, 18 and 21 (see
 * ItemPacketHandler) add emoticons, effects and muting.
 */
public final class ChatScreen extends GameTable {
    private final Button chatButton;
    private final Button mutedButton;
    private final Button clearButton;
    private boolean muted;
    /** Emoticon shown beside each seat, -1 for none. */
    private int[] emoticons;

    private ChatScreen() {
        super(2);
        chatButton = new Button("Chat", new SetSelectedRoomCommand(this));
        mutedButton = new Button("Chat", new NoopCommand(this));
        clearButton = new Button("Xóa", new RestartCommand(this));
        emoticons = new int[] { -1, -1 };
    }

    public static GameTable getInstance() {
        if (instance == null || !(instance instanceof ChatScreen)) {
            instance = new ChatScreen();
        }
        return instance;
    }

    public final void setTableData(byte zone, byte table, java.util.Vector players, int ownerId, int bet, String ownerName,
            String tableName) {
        super.setTableData(zone, table, players, ownerId, bet, ownerName, tableName);
        emoticons = new int[seatCount];
        reset();
    }

    /** Packet 7: an emoticon from a player. */
    public final void receiveChat(int playerId, short emoticon) {
        int i = indexOfPlayer(playerId);
        if (i != -1) {
            emoticons[i] = emoticon;
        }
    }

    /** Packet 14: a player's bubble and emoticon are taken away. */
    public final void clearChat(int playerId) {
        int i = indexOfPlayer(playerId);
        if (i != -1) {
            emoticons[i] = -1;
            seats[i].setLines("");
        }
    }

    /** Packet 18: an effect of the given kind at x, y, sent by a player. */
    public final void applyChatEffect(short x, short y, byte kind, int playerId) {
        if (indexOfPlayer(playerId) != -1) {
            new FlashEffect().start(kind, x, y);
        }
    }

    /** Packet 21: a player may or may not chat. */
    public final void setMuted(int playerId, boolean isMuted) {
        SlotCard p = getPlayerById(playerId);
        if (p != null) {
            p.locked = isMuted;
        }
        if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
            muted = isMuted;
            centerButton = muted ? mutedButton : chatButton;
            if (muted) {
                ChatPanel.getInstance().isActive = false;
                GameCanvas.showInfo("Bạn đã bị cấm chat", new ResumeCommand(this));
            }
        }
    }

    public final void sendChat(String message) {
        if (!muted) {
            super.sendChat(message);
        }
    }

    /** Clears every emoticon and bubble and shows the room again. */
    public final void reset() {
        for (int i = 0; i < seatCount; i++) {
            emoticons[i] = -1;
            if (seats[i] != null) {
                seats[i].setLines("");
            }
        }
        centerButton = muted ? mutedButton : chatButton;
        rightButton = clearButton;
        show();
    }

    static void resume(ChatScreen screen) {
        GameCanvas.closeDialog();
        screen.show();
    }

    public final void paintOverlay(Graphics g) {
        for (int i = 0; i < seatCount; i++) {
            if (seats[i] != null && seats[i].id != -1 && emoticons[i] >= 0 && seatPositions[i] != null) {
                ResourceBank.instance.drawIcon(g, emoticons[i], seatPositions[i].x + (seatPositions[i].anchor == Graphics.RIGHT ? -20 : 40),
                        seatPositions[i].y + 10, 0);
            }
        }
    }
}
