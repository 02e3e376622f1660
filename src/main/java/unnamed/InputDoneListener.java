/*
 * Returns from a native text box to the game. The command labelled OK copies the typed string into
 * the owning field, and any other command leaves the field as it was.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class InputDoneListener implements CommandListener {

  private final TextBox textBox;
  private final InputField inputField;

  InputDoneListener(InputField field, TextBox tb) {
    this.inputField = field;
    this.textBox = tb;
  }

  public final void commandAction(Command command, Displayable displayable) {
    if (command.getLabel().equals("OK")) {
      inputField.setText(textBox.getString());
    }
    // InputField.midlet and InputField.canvas are static and are set in the LoginScreen
    // constructor, so they must be assigned before any text box closes.
    Display.getDisplay(InputField.midlet).setCurrent(InputField.canvas);
    InputField.canvas.setFullScreenMode(true);
  }
}
