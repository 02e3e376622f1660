package unnamed;

/**
 * The shop's "Chọn": FarmScreen.buyItem for the selected item.
 */
final class ChooseShopItemAction implements Command2 {

    public final void execute() {
        FarmScreen.buyItem();
    }
}
