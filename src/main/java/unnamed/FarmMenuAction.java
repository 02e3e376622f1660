/*
 * Builds the farm's main menu as a list of Buttons, each wired to an action that receives this
 * menu, and shows it through GameCanvas.loadingScreen. The list is rebuilt on each execute, so its
 * entries follow the current farm state.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * "Menu" (left soft key on the farm). Each entry's action takes this menu (getGame reaches the farm).
 */
final class FarmMenuAction implements Command2 {
    private final FarmScreen screen;

    FarmMenuAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Button("Xếp hạng", new LoadTeamAction(this)));
        items.addElement(new Button("Bạn bè", new FriendListAction(this)));
        // The two friendship entries appear only while visiting another farm; each gets a new
        // FriendScreen over the same FarmScreen.
        if (screen.visitingFriend != null) {
            items.addElement(new Button("Kết bạn", new SendRequestAction(new FriendScreen(screen))));
            items.addElement(new Button("Đồng ý kết bạn", new AcceptRequestAction(new FriendScreen(screen))));
        }
        // One ShopMenuAction type serves four entries; its second argument, 0 to 3, picks which.
        items.addElement(new Button("Cửa hàng", new ShopMenuAction(this, 0)));
        items.addElement(new Button("Kho", new ShopMenuAction(this, 1)));
        items.addElement(new Button("Nạp tiền", new ShopMenuAction(this, 2)));
        items.addElement(new Button("Đổi Vỏ Sò", new ShopMenuAction(this, 3)));
        items.addElement(new Button("Đổi mật khẩu", new RefreshScreenAction(this)));
        items.addElement(new Button("Mật khẩu bảo vệ", new ProtectionCodeAction(this)));
        items.addElement(new Button("Nhiệm vụ", new LoadAction(this)));
        items.addElement(new Button("Nhiệm vụ mỗi ngày", new ReloadAction(this)));
        items.addElement(new Button("Nhật ký", new SaveAction(this)));
        items.addElement(new Button("Tải game", new AskDownloadGameAction(this)));
        GameCanvas.loadingScreen.show(items, 0);
    }

    static FarmScreen getGame(FarmMenuAction action) {
        return action.screen;
    }
}
