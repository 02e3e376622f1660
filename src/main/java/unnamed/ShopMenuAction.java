package unnamed;

import main.GameCanvas;

/**
 * The farm "Menu" entries of the shop area: 0 "Cửa hàng", 1 "Kho", 2 "Nạp tiền" (the -36 list),
 * 3 "Đổi Vỏ Sò".
 */
final class ShopMenuAction implements Command2 {
    private final FarmMenuAction menu;
    private final int entry;

    ShopMenuAction(FarmMenuAction menu, int entry) {
        this.menu = menu;
        this.entry = entry;
    }

    public final void execute() {
        LoadingScreen.active = false;
        if (entry == 0) {
            FarmScreen.showItemChooser();
        } else if (entry == 1) {
            FarmScreen.refreshInventory();
        } else if (entry == 2) {
            FarmController.getInstance().requestTopUp();
            GameCanvas.showWaitMessage();
        } else {
            FarmMenuAction.getGame(menu).showExchangeResult();
        }
    }
}
