/*
 * Command whose execute only calls LoginScreen.exitApp; the constructor just stores the given
 * download action.
 */
package unnamed;

final class RefreshAction implements Command2 {

    private final DownloadGameAction downloadAction;

    RefreshAction(DownloadGameAction downloadgameaction) {
        downloadAction = downloadgameaction;
    }

    public final void execute() {
        LoginScreen.exitApp();
    }
}
