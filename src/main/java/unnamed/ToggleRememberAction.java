/*
 * Command that flips the login screen's rememberMe flag each time it runs, true becoming false and
 * false becoming true.
 */
package unnamed;

final class ToggleRememberAction implements Command2 {
   private final LoginScreen screen;

   ToggleRememberAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      if(this.screen.rememberMe) {
         this.screen.rememberMe = false;
      } else {
         this.screen.rememberMe = true;
      }
   }
}
