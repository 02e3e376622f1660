package unnamed;

/**
 * Command that starts the login on the login screen it was built with.
 */
final class StartLoginAction implements Command2 {
   private final LoginScreen screen;

   StartLoginAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.startLogin();
   }
}
