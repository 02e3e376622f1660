/*
 * Command that calls register on the login screen it was built with.
 */
package unnamed;

final class RegisterAction implements Command2 {
   private final LoginScreen screen;

   RegisterAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.register();
   }
}
