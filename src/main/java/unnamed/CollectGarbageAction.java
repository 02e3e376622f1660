/*
 * Closes the option list screen first, then requests a garbage collection so that what onClose
 * released can be reclaimed.
 */
package unnamed;

final class CollectGarbageAction implements Command2 {
    private final OptionListScreen screen;

    CollectGarbageAction(OptionListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onClose();
        System.gc();
    }
}
