package unnamed;

/**
 * "Bón" in the fertilizer list: sends the chosen fertilizer for the selected plot; -15 answers.
 */
final class FertilizeAction implements Command2 {
    private final ShopListAction menu;

    FertilizeAction(ShopListAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        MenuEntry fertilizer = CharacterListScreen.getInstance().getSelectedItem();
        if (fertilizer != null) {
            CharacterListScreen.getInstance().onClose();
            FarmController.getInstance().fertilize(ShopListAction.getOwner(menu).selectedIndex[0], fertilizer.id);
        }
    }
}
