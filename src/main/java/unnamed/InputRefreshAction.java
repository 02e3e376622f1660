/*
 * Command2 action that reopens the field's text box through openTextBox.
 */
package unnamed;

final class InputRefreshAction implements Command2 {

  private final InputField inputField;

  InputRefreshAction(InputField field) {
    inputField = field;
  }

  public final void execute() {
    inputField.openTextBox();
  }
}
