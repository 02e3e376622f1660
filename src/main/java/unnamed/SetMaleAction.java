/*
 * Writes "Nam", the value the search form starts with, back into its gender field, field 3.
 */
package unnamed;

final class SetMaleAction implements Command2 {
    private final GenderChoiceAction choice;

    SetMaleAction(GenderChoiceAction choice) {
        this.choice = choice;
    }

    public final void execute() {
        SearchScreen.getFields(GenderChoiceAction.getScreen(this.choice))[3].setText("Nam");
    }
}
