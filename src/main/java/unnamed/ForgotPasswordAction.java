/*
 * Command that passes the login screen it was built with to the static LoginScreen.connect.
 */
package unnamed;

final class ForgotPasswordAction implements Command2 {
   private final LoginScreen screen;

   ForgotPasswordAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      LoginScreen.connect(this.screen);
   }
}
