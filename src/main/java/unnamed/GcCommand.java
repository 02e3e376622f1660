/*
 * Asks FarmController to refresh, then requests a garbage collection through System.gc.
 */
package unnamed;

final class GcCommand implements Command2 {

    private final CharacterListScreen screen;

    GcCommand(CharacterListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        FarmController.getInstance().refresh();
        System.gc();
    }
}
