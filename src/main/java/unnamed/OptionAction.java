package unnamed;

final class OptionAction implements Command2 {
    private final PointerMarker marker;
    private final MarkerMenu screen;

    OptionAction(MarkerMenu menu, PointerMarker marker) {
        screen = menu;
        this.marker = marker;
    }

    public final void execute() {
        // The decoration goes on the slot selected on the farm screen (index 1).
        FarmController.getInstance().placeDecoration(MarkerMenu.getScreen(screen).selectedIndex[1], marker.id);
    }
}
