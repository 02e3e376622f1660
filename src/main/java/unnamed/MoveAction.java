package unnamed;

/**
 * "Di chuyển" on a decoration: marks the selected slot and enters move mode, as ToggleSlotAction
 * does for pots.
 */
final class MoveAction implements Command2 {
    private final FarmScreen screen;

    MoveAction(FarmScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.animalSlots[screen.selectedIndex[1]].selected = true;
        FarmScreen.setMoveMode(screen, true);
        screen.moveSourceIndex = screen.selectedIndex[1];
    }
}
