package unnamed;

/**
 * The inventory's "Cửa hàng": opens the shop over it.
 */
final class ShopAction implements Command2 {

    ShopAction(ItemGridPanel panel) {
    }

    public final void execute() {
        FarmScreen.showItemChooser();
    }
}
