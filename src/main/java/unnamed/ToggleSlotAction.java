/*
 * Marks the first selected plot as selected, turns the farm screen's move mode on and records that
 * plot as the move source.
 */
package unnamed;

final class ToggleSlotAction implements Command2 {

    private final FarmScreen farmScreen;

    ToggleSlotAction(FarmScreen farmscreen) {
        farmScreen = farmscreen;
    }

    public final void execute() {
        farmScreen.plots[farmScreen.selectedIndex[0]].selected = true;
        FarmScreen.setMoveMode(farmScreen, true);
        farmScreen.moveSourceIndex = farmScreen.selectedIndex[0];
    }
}
