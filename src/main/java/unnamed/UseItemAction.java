package unnamed;

final class UseItemAction implements Command2 {
    private final FishingSpot spot;
    private final SpotMenu screen;

    UseItemAction(SpotMenu menu, FishingSpot farmSpot) {
        screen = menu;
        spot = farmSpot;
    }

    public final void execute() {
        // The item id comes from slot 0 of the menu's selection.
        FarmController.getInstance().placePot(SpotMenu.getScreen(screen).selectedIndex[0], spot.id);
    }
}
