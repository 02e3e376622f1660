/*
 * Sends a friend request for a seated player unless the cached friend list already contains that
 * player, then tells the user the request was sent.
 */
package unnamed;

import main.GameCanvas;

/**
 * Table menu "Kết bạn" on a seated player.
 */
final class TableAddFriendAction implements Command2 {
    private final SlotCard player;

    TableAddFriendAction(ChallengePlayerCommand command, SlotCard player) {
        this.player = player;
    }

    public final void execute() {
        // A null friend list counts as holding no one, so the request goes out.
        if (GameDataCache.getInstance().friendList != null && GameDataCache.getInstance().friendList.contains(player)) {
            GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
            return;
        }
        FarmController.getInstance().addFriend(player.id);
        GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + player.name);
    }
}
