/*
 * Command that sets the owner's ownPlace flag, then asks the farm controller for the rank position
 * in the currently selected category.
 */
package unnamed;

final class StateRefreshAction implements Command2 {
   private final OpenProfileMenuAction owner;

   StateRefreshAction(OpenProfileMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      OpenProfileMenuAction.getOwner(this.owner).ownPlace = true;
      FarmController.getInstance().requestRankPosition(OpenProfileMenuAction.getOwner(this.owner).selectedCategory);
   }
}
