/*
 * Command that switches the owner's ranking view to category 3, doing nothing when it is already
 * selected. A cached masterRanking list is shown at once; without one, the character list closes,
 * a loading message appears and category 3 is requested through the farm controller.
 */
package unnamed;

import main.GameCanvas;

final class StateThreeAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateThreeAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(OpenProfileMenuAction.getOwner(this.owner).selectedCategory != 3) {
         if(GameDataCache.getInstance().masterRanking == null) {
            CharacterListScreen.getInstance().onClose();
            GameCanvas.showLoading("Xin chờ");
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 3;
            FarmController.getInstance().sendCategory(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
         } else {
            OpenProfileMenuAction.getOwner(this.owner).selectedCategory = 3;
            OpenProfileMenuAction.getOwner(this.owner).showCategoryList(GameDataCache.getInstance().masterRanking);
         }
      }

   }
}
