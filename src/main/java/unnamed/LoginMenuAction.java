/*
 * Command that rebuilds the menu of the login screen given at construction.
 */
package unnamed;

final class LoginMenuAction implements Command2 {
   private final LoginScreen screen;

   LoginMenuAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.buildMenu();
   }
}
