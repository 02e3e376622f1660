package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * One conversation of the message board: the other player's id and name and the lines so far.
 * active is set once the player has written in it. As a command it sends the text of the reply
 * prompt to that player.
 */
public final class ChatBox implements Command2 {

    public final int id;
    public final String name;
    public final Vector lines = new Vector();
    public boolean active;

    ChatBox(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final void execute() {
        String text = GameCanvas.sharedData.field.getText();
        if (text == null || text.trim().length() == 0) {
            return;
        }
        FarmController.getInstance().sendMessage(id, text);
        lines.addElement(new StringBuffer().append(main.LongVuongMidlet.m_myPlayerInfo.name).append(": ").append(text).toString());
        active = true;
        GameCanvas.closeDialog();
    }
}
