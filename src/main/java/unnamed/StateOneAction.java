package unnamed;

import main.GameCanvas;

/**
 * Switches the owner's menu to category 1. Choosing the category that is already selected does
 * nothing.
 */
final class StateOneAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateOneAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 1) {
         // With no landlordRanking, the menu closes and the list is requested from the server.
         // Otherwise the cached list is shown directly.
         if(GameDataCache.getInstance().landlordRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 1;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 1;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().landlordRanking);
         }
      }

   }
}
