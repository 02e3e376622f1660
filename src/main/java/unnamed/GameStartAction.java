/*
 * Command that saves the current volume level under the login screen's volume key, sets the
 * screen's left, centre and right buttons to its menu, login and account input buttons, then
 * leaves volume mode.
 */
package unnamed;

import main.LongVuongMidlet;

final class GameStartAction implements Command2 {
   private final LoginScreen screen;

   GameStartAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      RandomUtil.saveInt(LoginScreen.getVolumeKey(), LongVuongMidlet.volume.getLevel());
      this.screen.leftButton = LoginScreen.getMenuButton(this.screen);
      this.screen.centerButton = this.screen.loginButton;
      this.screen.rightButton = this.screen.accountInput.inputButton;
      LoginScreen.setVolumeMode(this.screen, false);
   }
}
