/*
 * Scans the cached toy list for a positive quantity of both item 5 and item 58. Once both are seen
 * it turns farm editing on, sends a beautify request for the farm owner and closes the dialog.
 * Otherwise a confirm offering the shop is shown.
 */
package unnamed;

import main.GameCanvas;

final class FishingItemCheckAction implements Command2 {

    private final FarmScreen farmScreen;

    FishingItemCheckAction(FarmScreen farmscreen) {
        farmScreen = farmscreen;
    }

    public final void execute() {
        boolean whiteAcc = false;
        boolean brush = false;
        int len = GameDataCache.getInstance().toys.size();
        // both item 5 and item 58 must be owned
        for (int i = 0; i < len; i++) {
            PointerMarker ai;
            if ((ai = (PointerMarker) GameDataCache.getInstance().toys.elementAt(i)).id == 5) {
                if (ai.quantity > 0) {
                    whiteAcc = true;
                    // The two items may appear in either order, so each branch finishes the
                    // request as soon as the other flag is already set.
                    if (brush) {
                        FarmScreen.canEditFarm = true;
                        FarmController.getInstance().requestBeautify(farmScreen.farmOwnerId);
                        GameCanvas.closeDialog();
                        return;
                    }
                }
            } else if (ai.id == 58 && ai.quantity > 0) {
                brush = true;
                if (whiteAcc) {
                    FarmScreen.canEditFarm = true;
                    FarmController.getInstance().requestBeautify(farmScreen.farmOwnerId);
                    GameCanvas.closeDialog();
                    return;
                }
            }
        }
        // Reached when either item is absent or has quantity zero; a duplicate entry only sets its
        // flag again.
        GameCanvas.showConfirm("Không đủ vật phẩm. Để giúp nàng tiên cá làm đẹp bạn cần 1 Gương vàng và 1 Chiếc lược, mời bạn vào cửa hàng mua thêm", new ShopRedirectAction(this));
    }
}
