package unnamed;

/**
 * Command that forwards to the item list screen's leave.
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
