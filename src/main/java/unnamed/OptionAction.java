package unnamed;

final class OptionAction implements Command2 {
    private final PointerMarker marker;
    private final MarkerMenu screen;

    OptionAction(MarkerMenu menu, PointerMarker marker) {
        screen = menu;
        this.marker = marker;
    }

    public final void execute() {
        // The item id comes from slot 1 of the selection, together with this marker's id.
        FarmController.getInstance().placeDecoration(MarkerMenu.getSelection(screen).selectedIndex[1], marker.id);
    }
}
