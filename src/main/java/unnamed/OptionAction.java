package unnamed;

final class OptionAction implements Command2 {
    private final ItemMarker marker;
    private final MarkerMenu screen;

    OptionAction(MarkerMenu menu, ItemMarker marker) {
        screen = menu;
        this.marker = marker;
    }

    public final void execute() {
        // The item id comes from slot 1 of the selection, together with this marker's id.
        NetworkClient.getInstance().sellItem(MarkerMenu.getSelection(screen).itemIds[1], marker.id);
    }
}
