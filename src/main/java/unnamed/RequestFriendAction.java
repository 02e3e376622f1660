package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 5 ("Hoàng Hạc"). Choosing the category that is already selected does
 * nothing.
 */
final class RequestFriendAction implements Command2 {
   private final OpenProfileMenuAction owner;

   RequestFriendAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 5) {
         // With no craneRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().craneRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 5;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 5;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().craneRanking);
         }
      }

   }
}
