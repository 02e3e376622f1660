package unnamed;

final class UseItemAction implements Command2 {
    private final FishingSpot spot;
    private final SpotMenu screen;

    UseItemAction(SpotMenu menu, FishingSpot farmSpot) {
        screen = menu;
        spot = farmSpot;
    }

    public final void execute() {
        // The pot goes on the plot selected on the farm screen.
        FarmController.getInstance().placePot(SpotMenu.getScreen(screen).selectedIndex[0], spot.id);
    }
}
