package unnamed;

/**
 * Command that saves credentials on the login screen it was built with.
 */
final class CallbackEAction implements Command2 {
   private final LoginScreen screen;

   CallbackEAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.saveCredentials();
   }
}
