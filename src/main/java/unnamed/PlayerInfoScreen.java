/*
 * One shared profile box that show() fills from a SlotCard and draws over whatever screen was
 * current. The edit and avatar keys appear only when the card's id matches the local player's id.
 * The avatar key sets changingAvatar before it refreshes the inventory, so that flow can come back
 * here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * A player's profile box over the screen it was opened from; one's own profile can be edited.
 */
public final class PlayerInfoScreen extends BaseScreen {
    private static PlayerInfoScreen instance;
    private SlotCard player;
    private final Button closeButton;
    private final Button editButton;
    private final Button avatarButton;
    /** Set while the inventory is open on the avatars from here; ItemGridPanel comes back here. */
    public boolean changingAvatar;

    public static PlayerInfoScreen getInstance() {
        if (instance == null) {
            instance = new PlayerInfoScreen();
        }
        return instance;
    }

    private PlayerInfoScreen() {
        closeButton = new Button("Đóng", new CloseScreenAction(this));
        editButton = new Button("Sửa", new EditInfoAction(this));
        avatarButton = new Button("Avatar", new AvatarAction(this));
    }

    public final void show(SlotCard player) {
        this.player = player;
        changingAvatar = false;
        player.refreshTexts();
        // When the box is reopened while it is already showing, it keeps its earlier parent;
        // otherwise the box would become its own parent and closing would return to it.
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
        }
        leftButton = closeButton;
        // For other players the centre and right keys are set to null, so the edit and avatar
        // buttons from an earlier view of one's own profile do not stay.
        centerButton = player.id == LongVuongMidlet.m_myPlayerInfo.id ? editButton : null;
        rightButton = player.id == LongVuongMidlet.m_myPlayerInfo.id ? avatarButton : null;
        show();
    }

    static SlotCard getPlayer(PlayerInfoScreen screen) {
        return screen.player;
    }

    public final void paint(Graphics g) {
        paintParent(g);
        int step = rowHeight + 4;
        // The box is 60 px for the card area plus four text rows of rowHeight + 4 each, so
        // rowHeight 14 gives 60 + 72 = 132 px, centred vertically.
        int h = 60 + 4 * step;
        int y = (GameCanvas.screenHeight - h) / 2;
        UiTheme.drawPanel(g, 5, y, GameCanvas.screenWidth - 10, h);
        player.drawBox(g, 10, y + 2);
        // Text starts 62 px below the box top, just under the card drawn at y + 2.
        int ty = y + 62;
        TextRenderer.drawText(g, player.name, 10, ty, UiTheme.textColors[1], 20);
        TextRenderer.drawText(g, player.hint, 10, ty + step, UiTheme.textColors[0], 20);
        TextRenderer.drawText(g, player.mood, 10, ty + 2 * step, UiTheme.textColors[0], 20);
        TextRenderer.drawText(g, player.place, 10, ty + 3 * step, UiTheme.textColors[0], 20);
        super.paint(g);
    }

    private static final class EditInfoAction implements Command2 {
        private final PlayerInfoScreen screen;

        EditInfoAction(PlayerInfoScreen screen) {
            this.screen = screen;
        }

        public final void execute() {
            new AddFriendDialog(screen);
        }
    }

    /** Own profile: opens the inventory on the avatars (ChangeAvatarAction). */
    private static final class AvatarAction implements Command2 {
        private final PlayerInfoScreen screen;

        AvatarAction(PlayerInfoScreen screen) {
            this.screen = screen;
        }

        public final void execute() {
            screen.changingAvatar = true;
            FarmScreen.refreshInventory();
        }
    }
}
