package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 0. Choosing the category that is already selected does
 * nothing.
 */
final class StateZeroAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateZeroAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 0) {
         // With no levelRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().levelRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 0;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 0;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().levelRanking);
         }
      }

   }
}
