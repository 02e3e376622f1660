package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 2. Choosing the category that is already selected does
 * nothing.
 */
final class StateTwoAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateTwoAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 2) {
         // With no tycoonRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().tycoonRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 2;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 2;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().tycoonRanking);
         }
      }

   }
}
