/*
 * Command that joins the room selected in an item list screen, or offers a GCoin exchange when the
 * player's value 2 is below that room's requiredGCoin.
 */
package unnamed;

import main.LongVuongMidlet;
import main.GameCanvas;

final class JoinRoomAction implements Command2 {
   private final ItemListScreen screen;

   JoinRoomAction(ItemListScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameCanvas.showLoading("Xin chờ");
      RoomListItem room;
      // A balance equal to requiredGCoin is enough to join.
      if(LongVuongMidlet.m_myPlayerInfo.getValue(2) < (room = (RoomListItem)ItemListScreen.getItems(this.screen).elementAt(this.screen.selectedIndex)).requiredGCoin) {
         GameCanvas.showConfirm("Bạn không đủ GCoin để vào tham gia phòng chơi này, bạn có muốn đổi GCoin?", new ResetAndCloseCommand(this));
      } else {
         FarmController.getInstance().joinRoom((byte)room.roomId);
      }
   }
}
