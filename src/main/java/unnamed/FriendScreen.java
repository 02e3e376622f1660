package unnamed;

/**
 * "Lượm tiền" on a plot: asks to pick up the money of the selected plot, on the player's own
 * farm or a visited one; the reply is -11 (FarmScreen.collectPlotMoney).
 */
final class FriendScreen implements Command2 {

    private final FarmScreen farmScreen;

    FriendScreen(FarmScreen farmScreen) {
        this.farmScreen = farmScreen;
    }

    public final void execute() {
        FarmController.getInstance().pickUpMoney(farmScreen.farmOwnerId, farmScreen.selectedIndex[0]);
    }

    /** The farm's owner when visiting a friend, else null. */
    static SlotCard getOwner(FriendScreen screen) {
        return screen.farmScreen.visitingFriend;
    }

    static FarmScreen getFarmScreen(FriendScreen screen) {
        return screen.farmScreen;
    }
}
