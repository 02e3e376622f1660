/*
 * Sends a plant request for the first selected plot with the stored fertilizer's id. The owning
 * farm screen then gets a new Trồng button, bound to a PlantConfirmAction for this action, as its
 * selected and center button, with its back button on the right. getFertilizer and getMenu return
 * the stored pair.
 */
package unnamed;

final class PlantAction implements Command2 {

    private final FertilizerMenuAction fertilizerMenu;
    private final FlowerItem fertilizer;

    PlantAction(FertilizerMenuAction fertilizermenuaction, FlowerItem fi) {
        fertilizerMenu = fertilizermenuaction;
        fertilizer = fi;
    }

    public final void execute() {
        FarmController.getInstance().plant(FertilizerMenuAction.getOwner(fertilizerMenu).selectedIndex[0], fertilizer.id);
        FarmScreen.setSelectedButton(FertilizerMenuAction.getOwner(fertilizerMenu), new Button("Trồng", new PlantConfirmAction(this)));
        FertilizerMenuAction.getOwner(fertilizerMenu).centerButton = FarmScreen.getSelectedButton(FertilizerMenuAction.getOwner(fertilizerMenu));
        FertilizerMenuAction.getOwner(fertilizerMenu).rightButton = FarmScreen.getBackButton(FertilizerMenuAction.getOwner(fertilizerMenu));
    }

    static FlowerItem getFertilizer(PlantAction action) {
        return action.fertilizer;
    }

    static FertilizerMenuAction getMenu(PlantAction action) {
        return action.fertilizerMenu;
    }
}
