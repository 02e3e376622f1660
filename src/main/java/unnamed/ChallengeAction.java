/*
 * Asks the farm screen for an amount in mode 1 for the grid's selected item's id.
 */
package unnamed;

final class ChallengeAction implements Command2 {

    private final ItemGridPanel grid;

    ChallengeAction(ItemGridPanel itemgridpanel) {
        grid = itemgridpanel;
    }

    public final void execute() {
        FarmScreen.getInstance().askAmount(1, grid.getSelectedItem().id);
    }
}
