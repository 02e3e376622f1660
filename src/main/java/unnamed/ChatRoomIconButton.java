package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Farm menu icon ("Phòng Chat"): draws sprite 16 instead of the title, shifted 10 px up and left.
 */
final class ChatRoomIconButton extends Button {

    ChatRoomIconButton(FarmScreen farmScreen, String title, Command2 command) {
        super(title, command);
    }

    public final void paint(Graphics g, int x, int y) {
        ResourceBank.instance.drawTenthSprite(g, 16, x - 10, y - 10, 0);
    }
}
