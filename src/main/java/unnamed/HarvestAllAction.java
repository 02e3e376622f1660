package unnamed;

/**
 * "Thu hoạch" for the whole farm (paid in Xu); -64 answers.
 */
final class HarvestAllAction implements Command2 {

    HarvestAllAction(FarmScreen screen) {
    }

    public final void execute() {
        FarmController.getInstance().harvestAll();
    }
}
