package unnamed;

final class DownloadGameAction2 implements Command2 {
    private final GameMenuScreen game;

    DownloadGameAction2(GameMenuScreen menuScreen) {
        game = menuScreen;
    }

    /**
     * Only asks for confirmation. DownloadConfirmAction does the rest.
     */
    public final void execute() {
        main.GameCanvas.showConfirm("T\u1ea3i Game Mi\u1ec5n Ph\u00ed T\u1ea1i portal.example", new DownloadConfirmAction(this));
    }

    /**
     * Lets the confirm action reach the menu screen.
     */
    static GameMenuScreen getGame(DownloadGameAction2 action) {
        return action.game;
    }
}
