package unnamed;

import main.GameCanvas;

/**
 * -90: opens the inventory on the crane parts (tab 7) for picking; fire toggles a part
 * (ToggleSelectionAction), the right soft key "Chọn" (ChooseAction) sends the picked parts (-83).
 */
final class OpenMenuAction implements Command2 {

    OpenMenuAction(GameMessageHandler handler) {
    }

    public final void execute() {
        GameCanvas.closeDialog();
        FarmScreen.refreshInventory();
        ItemGridPanel panel = ItemGridPanel.getInstance();
        panel.selectTab(7);
        panel.highlightedIds.removeAllElements();
        ItemGridPanel.animating = true;
        panel.rightButton = panel.selectButton;
        panel.centerButton = panel.chooseButton;
    }
}
