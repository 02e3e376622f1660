package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 6. Choosing the category that is already selected does
 * nothing.
 */
final class StateSixAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateSixAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 6) {
         // With no fameRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().fameRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 6;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 6;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().fameRanking);
         }
      }

   }
}
