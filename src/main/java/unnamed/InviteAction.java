/*
 * Asks the farm screen for an amount in mode 2 for the grid's selected item's id.
 */
package unnamed;

final class InviteAction implements Command2 {

    private final ItemGridPanel grid;

    InviteAction(ItemGridPanel itemgridpanel) {
        grid = itemgridpanel;
    }

    public final void execute() {
        FarmScreen.getInstance().askAmount(2, grid.getSelectedItem().id);
    }
}
