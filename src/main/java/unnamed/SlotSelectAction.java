package unnamed;

/**
 * Stores the decoration at the second selected index, with -1 as the other argument.
 */
final class SlotSelectAction implements Command2 {

    private final FarmScreen farmScreen;

    SlotSelectAction(FarmScreen farmscreen) {
        farmScreen = farmscreen;
    }

    public final void execute() {
        FarmController.getInstance().storeDecoration(farmScreen.selectedIndex[1], -1);
    }
}
