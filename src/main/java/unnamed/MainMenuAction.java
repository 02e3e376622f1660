/*
 * Command that builds three labelled buttons, each wrapping a command around this action, and
 * hands them to the loading screen's show with index 0.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class MainMenuAction implements Command2 {
   MainMenuAction(ItemListScreen screen) {
   }

   public final void execute() {
      Vector options = new Vector();
      options.addElement(new Button("Cập nhật", new SendWaitRequestCommand(this)));
      options.addElement(new Button("Tìm bàn chơi", new CancelRequestCommand(this)));
      options.addElement(new Button("Game Khác", new ExecuteTaskCommand(this)));
      GameCanvas.loadingScreen.show(options, 0);
   }
}
