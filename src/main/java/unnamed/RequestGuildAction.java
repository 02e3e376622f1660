package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 4 ("Siêu trộm"). Choosing the category that is already selected does
 * nothing.
 */
final class RequestGuildAction implements Command2 {
   private final OpenProfileMenuAction owner;

   RequestGuildAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 4) {
         // With no thiefRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().thiefRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 4;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 4;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().thiefRanking);
         }
      }

   }
}
