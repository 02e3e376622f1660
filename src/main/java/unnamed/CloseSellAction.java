/*
 * Closes the item sell screen it was built with through its onClose.
 */
package unnamed;

final class CloseSellAction implements Command2 {

    private final ItemSellScreen screen;

    CloseSellAction(ItemSellScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onClose();
    }
}
