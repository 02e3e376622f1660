/*
 * Abstract base for a multiplayer table screen: it keeps a fixed array of seats with their drawing
 * positions, plus the owner, bet, pause and ready state, and chooses which soft buttons show.
 * Calls such as setTableData, setOwner, setPlayerReady, setBet and showGain update seats and
 * buttons. paint draws frame, title, seat names and chat icon, leaving paintBackground,
 * paintOverlay and onSeatUpdate to subclasses. Chat goes through the shared ChatPanel, which onKey
 * and handleKeys bind to this table.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public abstract class GameTable extends BaseScreen
        implements ChatListener {

    /**
     * Shared current table; setTableData checks this field, not the receiver, to decide whether to
     * lay seats out.
     */
    public static GameTable instance;
    /**
     * seatCount entries; a cleared seat keeps its SlotCard with id -1 and an empty name.
     * getPlayerById, indexOfPlayer, findPlayer and resetReady read each entry without a null
     * check, so every slot must hold a SlotCard when they run.
     */
    public SlotCard[] seats;
    /**
     * Parallel to seats: entry i gives the x, y and anchor where seat i's name and tooltip are
     * drawn.
     */
    public ScreenPosition[] seatPositions;
    protected Button infoButton;
    protected Button startButton;
    protected Button readyButton;
    protected Button notReadyButton;
    private Button menuCommand;
    private Button ownerMenu;
    protected Button friendButton;
    protected Button messageButton;
    protected Button leaveButton;
    protected Button inviteButton;
    /**
     * Default of 2, replaced by the constructor argument before the arrays are sized.
     */
    public int seatCount = 2;
    /**
     * While true, setOwner stores the owner and returns; setWaiting sets it, resetTable and
     * setTableData clear it.
     */
    public boolean paused = false;
    public String title = "";
    public int roundCount;
    public int readyCount;
    /**
     * Local player's ready flag; setPlayerReady uses it to swap between readyButton and
     * notReadyButton.
     */
    public boolean myReady = false;
    public byte zoneId;
    public byte tableId;
    public int ownerId;
    public int bet;
    protected int minBet;
    /**
     * Seat index of the local player, recorded by setTableData for tables other than ChatScreen
     * and 0 until then; layoutSeats rotates the layout from it.
     */
    private int myIndex;
    protected String statusText;
    private String ownerName;
    private String tableName;
    /**
     * When true, the next showGain shows floating text only in a narrow case and then clears the
     * flag.
     */
    public boolean pendingResult = false;

    /**
     * Builds every button with its command bound to this table and sizes both arrays to seatCount;
     * seats stay null until setTableData or setSeat fill them.
     */
    public GameTable(int seatCount) {
        infoButton = new Button("Xem thông tin", new InvitePlayerCommand(this));
        startButton = new Button("Bắt đầu", new StartGameCommand(this));
        readyButton = new Button("Sẵn sàng", new ToggleReadyCommand(this));
        inviteButton = new Button("Mời bạn chơi", new FriendCommand(this));
        notReadyButton = new Button("Không sẵn sàng", new ToggleBetReadyCommand(this));
        leaveButton = new Button("Rời sàn", new LeaveRoomCommand(this));
        messageButton = new Button("Tin nhắn", new ReadMessagesCommand(this));
        friendButton = new Button("Kết bạn", new ChallengePlayerCommand(this));
        menuCommand = new Button("Menu", new ExchangeMenuCommand(this));
        ownerMenu = new Button("Menu", new PlayerMenuAction(this));
        this.seatCount = seatCount;
        seats = new SlotCard[this.seatCount];
        seatPositions = new ScreenPosition[this.seatCount];
        pendingResult = false;
        paused = false;
    }

    /**
     * Linear search returning the first seat with the id, or null; an id of -1 matches a cleared
     * seat.
     */
    public final SlotCard getPlayerById(int id) {
        int len = seats.length;
        for (int i = 0; i < len; i++) {
            if (seats[i].id == id) {
                return seats[i];
            }
        }
        return null;
    }

    /**
     * Same search as getPlayerById but returns the seat index, or -1 when no seat has the id.
     */
    public final int indexOfPlayer(int id) {
        int len = seats.length;
        for (int i = 0; i < len; i++) {
            if (seats[i].id == id) {
                return i;
            }
        }
        return -1;
    }

    public void onEnter() {
        for (int i = 0; i < seats.length; i++) {
            SlotCard p;
            if ((p = seats[i]) != null) {
                p.tick();
            }
        }
    }

    /**
     * Each key goes to the chat text field first; once the text is non-empty the panel is bound to
     * this table and opened, and the base screen still handles the key.
     */
    public final void onKey(int keyCode) {
        ChatPanel chatPanel = ChatPanel.getInstance();
        chatPanel.panel.keyPressed(keyCode);
        if (!chatPanel.panel.getText().equals("")) {
            chatPanel.target = this;
            chatPanel.isActive = true;
        }
        super.onKey(keyCode);
    }

    public void handleKeys() {
        // tapping the chat icon opens the chat panel for this table
        if (GameCanvas.pointerReleased
                && GameCanvas.isTouchInRect(5, 30, ResourceBank.instance.chatIcon.getWidth(), ResourceBank.instance.chatIcon.getHeight())
                && !ChatPanel.getInstance().isActive) {
            ChatPanel chatPanel = ChatPanel.getInstance();
            chatPanel.target = this;
            chatPanel.isActive = true;
        }
        ChatPanel chat = ChatPanel.getInstance();
        for (int i = 0; chat.isActive && GameCanvas.pointerReleased && i < 3; i++) {
            // a tap on one of the soft-key areas counts as that key
            if (GameCanvas.isTouchInRect(BaseScreen.softKeys[i].x, BaseScreen.softKeys[i].y, 60, 22)) {
                // For example a tap inside softKeys[1]'s 60 by 22 box sets justPressed[5]; areas 0
                // and 2 set 12 and 13.
                GameCanvas.justPressed[i == 0 ? 12 : i == 1 ? 5 : 13] = true;
            }
        }
        if (chat.isActive && (GameCanvas.justPressed[12] || GameCanvas.justPressed[5] || GameCanvas.justPressed[13])) {
            // The open chat line's own keys and taps run (Đóng, Xóa, Chat, as PlayBoard draws them).
            Button key = GameCanvas.justPressed[12] ? chat.closeButton : GameCanvas.justPressed[5] ? chat.deleteButton : chat.chatButton;
            // Flags are cleared before the action runs, and the return keeps the base screen's key
            // handling from seeing this press.
            GameCanvas.clearJustPressed();
            key.action.execute();
            return;
        }
        super.handleKeys();
    }

    public void paint(Graphics g) {
        // Undoes any translation and clip left by earlier drawing so the frame is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        UiTheme.drawFrame(g);
        TextRenderer.drawText(g, title, GameCanvas.halfWidth, GameCanvas.margin / 2, UiTheme.fonts[0], Graphics.HCENTER | Graphics.VCENTER);
        paintBackground(g);
        // CustomLayoutTable skips the seat names, overlay and chat icon here; NameOnlyTable skips
        // only the tooltips.
        if (!(this instanceof CustomLayoutTable)) {
            int len = seats.length;
            for (int i = 0; i < len; i++) {
                SlotCard p;
                // Seats emptied by clearPlayer have id -1 and are not drawn.
                if ((p = seats[i]) != null && p.id != -1) {
                    p.drawName(g, seatPositions[i].x, seatPositions[i].y, seatPositions[i].anchor);
                    if (!(this instanceof NameOnlyTable)) {
                        p.drawTooltip(g, seatPositions[i].x, seatPositions[i].y, seatPositions[i].anchor);
                    }
                }
            }
            paintOverlay(g);
            g.drawImage(ResourceBank.instance.chatIcon, 5, 30, 0);
        }
        // The base screen paints after everything above, so its drawing lands on top.
        super.paint(g);
    }

    /**
     * A slot outside 0..seatCount-1 is not stored, yet the player's active and highlighted flags
     * are still cleared. In a ChatScreen the local player sits at (0, 0) and others at the right
     * edge minus 40, y 17.
     */
    public void setSeat(SlotCard player, int slot) {
        if (slot >= 0 && slot < seatCount) {
            seats[slot] = player;
            if (this instanceof ChatScreen) {
                if (player.id == LongVuongMidlet.m_myPlayerInfo.id) {
                    seatPositions[slot] = new ScreenPosition(0, 0, 4);
                } else {
                    seatPositions[slot] = new ScreenPosition(GameCanvas.screenWidth - 40, 17, 8);
                }
            }
        }
        player.active = false;
        player.highlighted = false;
    }

    /**
     * Copies players into seats from index 0, so the list must not be longer than seatCount; seats
     * past its end keep their old entries. It highlights the owner, records myIndex, rebuilds the
     * title as owner-table-Cược bet, and clears paused first so setOwner sets the buttons.
     */
    public void setTableData(byte zone, byte table, Vector players, int ownerId, int bet, String ownerName, String tableName) {
        super.show();
        paused = false;
        myReady = false;
        int len = players.size();
        for (int i = 0; i < len; i++) {
            seats[i] = (SlotCard) players.elementAt(i);
            if (seats[i].id == ownerId) {
                seats[i].highlighted = true;
            }
            if (this instanceof ChatScreen) {
                if (seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
                    seatPositions[i] = new ScreenPosition(0, 22, 4);
                } else {
                    seatPositions[i] = new ScreenPosition(GameCanvas.screenWidth - 40, 22, 8);
                }
            } else if (seats[i].id == LongVuongMidlet.m_myPlayerInfo.id) {
                myIndex = i;
            }
        }
        this.ownerName = ownerName;
        this.tableName = tableName;
        zoneId = zone;
        tableId = table;
        this.bet = bet;
        title = ownerName + "-" + this.tableName + "-Cược " + this.bet;
        setOwner(ownerId);
        if (!(instance instanceof ChatScreen)) {
            layoutSeats();
        }
    }

    /**
     * Screens wider than 160 pixels get a theme area 40 pixels narrower, for example 240 wide
     * gives 200.
     */
    public void show() {
        super.show();
        if (GameCanvas.screenWidth > 160) {
            UiTheme.getInstance().setup(title, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight, 1);
        } else {
            UiTheme.getInstance().setup(title, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
        }
    }

    /**
     * Counts seats whose id is not -1, lays the local seat out as offset 0, then walks the seats
     * from myIndex so each gets its offset relative to the local player. Seats with an empty name
     * are skipped and keep their earlier position.
     */
    public final void layoutSeats() {
        int len = seats.length;
        int playerCount = 0;
        for (int i = 0; i < this.seats.length; i++) {
            if (this.seats[i] != null && this.seats[i].id != -1) {
                playerCount++;
            }
        }
        int total = playerCount;
        seatPositions[myIndex].layout(0, total);
        // seats are laid out relative to the local player's seat
        for (int i = 0; i < len; i++) {
            // With 4 seats and myIndex 2, i = 0..3 visits seats 2, 3, 0, 1 at offsets 0, 1, 2, 3.
            int idx = (myIndex + i) % len;
            SlotCard p;
            if ((p = seats[idx]) != null && p.name.length() > 0 && p.id != -1) {
                seatPositions[idx].layout(i, total);
            }
        }
    }

    /**
     * Clears every seat's ready flag, so all slots must be filled. A player who does not own the
     * table gets the ready button back.
     */
    public final void resetReady() {
        for (int i = 0; i < seatCount; i++) {
            seats[i].active = false;
        }
        myReady = false;
        if (ownerId != LongVuongMidlet.m_myPlayerInfo.id) {
            centerButton = readyButton;
        }
    }

    /**
     * Empties the seat in place instead of removing it; the local player's own seat is never
     * cleared, and unknown ids are ignored.
     */
    public void clearPlayer(int playerId) {
        SlotCard p;
        if ((p = findPlayer(playerId)) != null && p.id != LongVuongMidlet.m_myPlayerInfo.id) {
            p.id = -1;
            p.name = "";
            p.slotIndex = 0;
            p.active = false;
            p.highlighted = false;
        }
    }

    /**
     * A message appears only when the bet differs; the title is rebuilt and every seat's ready
     * flag cleared either way.
     */
    public final void setBet(int betAmount) {
        if (betAmount != this.bet) {
            GameCanvas.showMessage("Tiền cược đã được thay đổi là " + betAmount + " " + "Gcoin");
        }
        this.bet = betAmount;
        title = ownerName + "-" + tableName + "-Cược " + this.bet;
        resetReady();
    }

    private SlotCard findPlayer(int playerId) {
        for (int i = 0; i < seatCount; i++) {
            if (seats[i].id == playerId) {
                return seats[i];
            }
        }
        return null;
    }

    /**
     * Re-applies the owner to restore the highlights and buttons.
     */
    public void resetTable() {
        myReady = false;
        paused = false;
        LongVuongMidlet.m_myPlayerInfo.active = false;
        setOwner(ownerId);
    }

    /**
     * While paused, setOwner only records the owner and leaves highlights and buttons alone.
     */
    public final void setWaiting() {
        paused = true;
        leftButton = menuCommand;
    }

    /**
     * ownerId is always stored, even while paused. Otherwise the highlight moves to this
     * player alone and the soft buttons follow whether the local player is the owner.
     */
    public final void setOwner(int playerId) {
        ownerId = playerId;
        if (paused) {
            return;
        }
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                seats[i].highlighted = false;
            }
        }
        SlotCard owner;
        // Sets active, the flag setPlayerReady uses for readiness, as well as the highlight.
        if ((owner = findPlayer(playerId)) != null) {
            owner.active = true;
            owner.highlighted = true;
        }
        if (ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
            leftButton = ownerMenu;
            centerButton = startButton;
            rightButton = null;
        } else {
            leftButton = menuCommand;
            centerButton = readyButton;
            rightButton = null;
        }
    }

    /**
     * Unknown ids are ignored; only for the local player does the change also close the dialog and
     * swap the center button.
     */
    public final void setPlayerReady(int playerId, boolean ready) {
        SlotCard p;
        if ((p = findPlayer(playerId)) != null) {
            p.active = ready;
            if (p.id == LongVuongMidlet.m_myPlayerInfo.id) {
                myReady = ready;
                GameCanvas.closeDialog();
                if (myReady) {
                    centerButton = notReadyButton;
                } else {
                    centerButton = readyButton;
                }
            }
        }
    }

    /**
     * Shows the message and amount as two floating texts 10 and 30 pixels below the seat, then
     * adds goldAmount to value 2 of the local player info when the id is local, and to the seat's
     * value 2 and slotIndex. With pendingResult set, texts appear only if the id is both local and
     * 0, and the flag is cleared. A negative amount subtracts.
     */
    public void showGain(int targetPlayerId, int goldAmount, String message) {
        int idx = indexOfPlayer(targetPlayerId);
        SlotCard p = getPlayerById(targetPlayerId);
        if (idx != -1) {
            if (pendingResult) {
                if (targetPlayerId == LongVuongMidlet.m_myPlayerInfo.id && targetPlayerId == 0) {
                    TextEffect t;
                    (t = new TextEffect()).setTextStyled(message, seatPositions[idx].x, seatPositions[idx].y + 10, seatPositions[idx].anchor, 16776960, 0);
                    (t = new TextEffect()).setTextStyled("" + goldAmount, seatPositions[idx].x, seatPositions[idx].y + 30, seatPositions[idx].anchor, 16776960, 0);
                }
                pendingResult = false;
            } else {
                TextEffect t;
                (t = new TextEffect()).setTextStyled(message, seatPositions[idx].x, seatPositions[idx].y + 10, seatPositions[idx].anchor, 16776960, 0);
                (t = new TextEffect()).setTextStyled("" + goldAmount, seatPositions[idx].x, seatPositions[idx].y + 30, seatPositions[idx].anchor, 16776960, 0);
            }
        }
        if (targetPlayerId == LongVuongMidlet.m_myPlayerInfo.id) {
            LongVuongMidlet.m_myPlayerInfo.setValue(2, LongVuongMidlet.m_myPlayerInfo.getValue(2) + goldAmount);
        }
        if (p != null) {
            p.setValue(2, p.getValue(2) + goldAmount);
            p.slotIndex += goldAmount;
        }
    }

    /**
     * Blank or whitespace-only messages are dropped; others go to the server and are shown over
     * the local seat right away.
     */
    public void sendChat(String message) {
        if (message.trim().equals("")) {
            return;
        }
        FarmController.getInstance().sendTableChat(zoneId, tableId, message);
        setPlayerLines(LongVuongMidlet.m_myPlayerInfo.id, message);
    }

    public void setPlayerLines(int playerId, String lines) {
        SlotCard p;
        if ((p = getPlayerById(playerId)) != null && p.id != -1) {
            p.setLines(lines);
        }
    }

    /**
     * Shows a loading message, leaves the table, then requests the zone's table list, in that
     * order.
     */
    static void exitTable(GameTable tableScreen) {
        GameCanvas.showLoading("Xin chờ");
        FarmController.getInstance().leaveTable(tableScreen.zoneId, tableScreen.tableId);
        FarmController.getInstance().requestTables(tableScreen.zoneId);
    }

    /**
     * Subclass hook drawn after the seat names and before the chat icon; empty here.
     */
    public void paintOverlay(Graphics g) {
    }

    protected void paintBackground(Graphics g) {
        UiTheme.drawPanel(g, 0, GameCanvas.margin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }

    public void onSeatUpdate(int playerId) {
    }
}
