/*
 * Keeps conversations in messages in arrival order, and openChat picks the view: null shows the
 * sender list, non-null shows that conversation's latest lines. open records the screen to return
 * to and resets to the list view. show(from) then opens the conversation at selected, so
 * setContent runs first when a particular player is wanted. The board is its own Đóng command.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * The message board ('*' on the farm): one ChatBox per sender. Keys 2/8 move, fire opens the
 * chosen conversation and, inside one, asks for a reply; "Đóng" goes back to the list, then to
 * the screen it was opened from. "Chat" on a player opens his conversation (setContent, show).
 */
public final class MessageBoard extends BaseScreen implements Command2 {

    private static MessageBoard instance;
    public Vector messages = new Vector();
    private int selected;
    private ChatBox openChat;
    private final Button closeButton = new Button("Đóng", this);

    public static MessageBoard getInstance() {
        if (instance == null) {
            instance = new MessageBoard();
        }
        return instance;
    }

    /**
     * Linear search by sender id; returns null when there is no conversation yet.
     */
    public final ChatBox findChat(int id) {
        for (int i = 0; i < messages.size(); i++) {
            ChatBox chat = (ChatBox) messages.elementAt(i);
            if (chat.id == id) {
                return chat;
            }
        }
        return null;
    }

    /** Files the text under the sender's conversation, creating it when new. */
    public final void addMessage(int senderId, String sender, String text, String extra) {
        ChatBox chat = findChat(senderId);
        if (chat == null) {
            chat = new ChatBox(senderId, sender);
            messages.addElement(chat);
        }
        if (text != null && text.length() > 0) {
            // Empty text still creates the conversation but adds no line, which setContent relies
            // on.
            chat.lines.addElement(new StringBuffer().append(sender).append(": ").append(text).toString());
        }
    }

    public final void open(BaseScreen from) {
        // Reopening from the board itself keeps the earlier parent, so Đóng still returns there.
        if (from != this) {
            parentScreen = from;
        }
        openChat = null;
        // Pulls an out-of-range selection back to the first row.
        if (selected >= messages.size()) {
            selected = 0;
        }
        leftButton = closeButton;
        show();
    }

    /** The conversation with that player, new when there is none, is the one show opens. */
    public final void setContent(int id, String name) {
        addMessage(id, name, "", "");
        // indexOf locates the conversation just found or created, so the following show opens it.
        selected = messages.indexOf(findChat(id));
    }

    public final void show(BaseScreen from) {
        open(from);
        openChat = (ChatBox) messages.elementAt(selected);
    }

    /** "Đóng". */
    public final void execute() {
        // The first Đóng leaves the conversation and stays on the board; the second returns to the
        // parent screen, if there is one.
        if (openChat != null) {
            openChat = null;
            return;
        }
        if (parentScreen != null) {
            parentScreen.show();
        }
    }

    public final void handleKeys() {
        if (GameCanvas.justPressed[2]) {
            // Clears the press before super.handleKeys runs, so that call no longer sees it.
            GameCanvas.justPressed[2] = false;
            if (openChat == null && selected > 0) {
                selected--;
            }
        } else if (GameCanvas.justPressed[8]) {
            GameCanvas.justPressed[8] = false;
            // Moving works only in list view and stops at both ends without wrapping.
            if (openChat == null && selected < messages.size() - 1) {
                selected++;
            }
        } else if (GameCanvas.justPressed[5]) {
            GameCanvas.justPressed[5] = false;
            if (openChat == null) {
                if (selected < messages.size()) {
                    openChat = (ChatBox) messages.elementAt(selected);
                }
            } else if (openChat.id != -9999) {
                // the system sender gets no replies
                GameCanvas.sharedData.show("Tin nhắn", openChat, 0);
                // Fills the shared reply dialog with this conversation, then marks it as the
                // active dialog.
                GameCanvas.activeDialog = GameCanvas.sharedData;
            }
        }
        super.handleKeys();
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        UiTheme.drawPanel(g, 5, 5, GameCanvas.screenWidth - 10, GameCanvas.screenHeight - 40);
        int y = 28;
        // Rows are 16 px tall below y 28; a 320 px screen gives (320-70)/16 = 15 rows.
        int rows = (GameCanvas.screenHeight - 70) / 16;
        if (openChat == null) {
            TextRenderer.drawText(g, "Tin nhắn", GameCanvas.screenWidth / 2, 9, UiTheme.textColors[0], Graphics.HCENTER | Graphics.TOP);
            // Scrolls so the selected row is the last one visible: with 15 rows and selected 20,
            // rows 6 to 20 are drawn.
            int first = selected >= rows ? selected - rows + 1 : 0;
            for (int i = first; i < messages.size() && i < first + rows; i++) {
                ChatBox chat = (ChatBox) messages.elementAt(i);
                if (i == selected) {
                    g.setColor(0x22FF77);
                    g.fillRect(10, y - 1, GameCanvas.screenWidth - 20, 16);
                }
                TextRenderer.drawText(g, new StringBuffer().append(chat.name).append(" (").append(chat.lines.size()).append(")").toString(),
                        14, y, UiTheme.textColors[1], Graphics.TOP | Graphics.LEFT);
                y += 16;
            }
        } else {
            TextRenderer.drawText(g, openChat.name, GameCanvas.screenWidth / 2, 9, UiTheme.textColors[0], Graphics.HCENTER | Graphics.TOP);
            int size = openChat.lines.size();
            for (int i = Math.max(0, size - rows); i < size; i++) {
                TextRenderer.drawText(g, (String) openChat.lines.elementAt(i), 14, y, UiTheme.textColors[1], Graphics.TOP | Graphics.LEFT);
                y += 16;
            }
        }
        super.paint(g);
    }
}
