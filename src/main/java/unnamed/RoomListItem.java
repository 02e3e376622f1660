package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * One room of the room list: its name (MenuEntry.name), players in it and the Gcoin needed to
 * join.
 */
public final class RoomListItem extends MenuEntry {
    public int roomId;
    public int requiredGCoin;
    public int playerCount;

    public final void paint(Graphics g, int x, int y) {
        TextRenderer.drawText(g, "" + roomId, x, y, UiTheme.textColors[0], Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
        TextRenderer.drawText(g, name, x, y + 2, UiTheme.textColors[1], UiTheme.outlineColors[1], Graphics.LEFT | Graphics.TOP);
        TextRenderer.drawText(g, playerCount + " người - " + requiredGCoin + " Gcoin", x, y + height / 2 + 2, UiTheme.textColors[0],
                Graphics.LEFT | Graphics.TOP);
    }
}
