package unnamed;

/**
 * Command that forwards to the item list screen's left-key handler.
 */
final class RoomCloseAction implements Command2 {
   private final ItemListScreen screen;

   RoomCloseAction(ItemListScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.leave();
   }
}
