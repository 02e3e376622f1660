package unnamed;

/**
 * "Trồng": plants the same seed again on the plot now selected.
 */
final class PlantConfirmAction implements Command2 {
    private final PlantAction plant;

    PlantConfirmAction(PlantAction plant) {
        this.plant = plant;
    }

    public final void execute() {
        FarmController.getInstance().plant(FertilizerMenuAction.getOwner(PlantAction.getMenu(plant)).selectedIndex[0],
                PlantAction.getFertilizer(plant).id);
    }
}
