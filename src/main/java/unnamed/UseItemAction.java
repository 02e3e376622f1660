package unnamed;

final class UseItemAction implements Command2 {
    private final FarmSpot spot;
    private final SpotMenu screen;

    UseItemAction(SpotMenu menu, FarmSpot farmSpot) {
        screen = menu;
        spot = farmSpot;
    }

    public final void execute() {
        // The item id comes from slot 0 of the menu's selection.
        NetworkClient.getInstance().useItem(SpotMenu.getSelection(screen).itemIds[0], spot.id);
    }
}
