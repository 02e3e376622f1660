/*
 * Command that shows the shared player info screen for the slot given at construction.
 */
package unnamed;

final class DispatchAction implements Command2 {
   private final SlotCard slot;

   DispatchAction(InvitePlayerCommand command, SlotCard slot) {
      this.slot = slot;
   }

   public final void execute() {
      PlayerInfoScreen.getInstance().show(this.slot);
   }
}
