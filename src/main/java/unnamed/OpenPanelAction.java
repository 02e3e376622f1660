package unnamed;

/**
 * Friend list "Tìm kiếm": the player search form.
 */
final class OpenPanelAction implements Command2 {

    OpenPanelAction(OpenMainMenuAction menu) {
    }

    public final void execute() {
        new SearchScreen(0);
    }
}
