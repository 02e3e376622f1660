/*
 * Writes the female label into field 3, the gender field, of the search screen reached through the
 * gender choice.
 */
package unnamed;

final class SetFemaleAction implements Command2 {
    private final GenderChoiceAction choice;

    SetFemaleAction(GenderChoiceAction choice) {
        this.choice = choice;
    }

    public final void execute() {
        SearchScreen.getFields(GenderChoiceAction.getScreen(this.choice))[3].setText("N\u1eef");
    }
}
