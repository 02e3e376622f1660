/*
 * Menu command whose execute only opens a confirm prompt; the command object handed to that prompt
 * is built with this action and reaches the owning menu through the static getMenu accessor.
 */
package unnamed;

final class AskDownloadGameAction implements Command2 {
    private final FarmMenuAction menu;

    AskDownloadGameAction(FarmMenuAction menu) {
        this.menu = menu;
    }

    /**
     * Only asks for confirmation. ClearSessionCommand does the rest.
     */
    public final void execute() {
        main.GameCanvas.showConfirm("T\u1ea3i Game Mi\u1ec5n Ph\u00ed T\u1ea1i portal.example", new ClearSessionCommand(this));
    }

    static FarmMenuAction getMenu(AskDownloadGameAction action) {
        return action.menu;
    }
}
