/*
 * Shows a two-button picker, Nam then Nữ, on the loading screen for one search screen. The choice
 * actions are built with this action and reach the screen through the static getScreen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class GenderChoiceAction implements Command2
{
	private final SearchScreen screen;
	
	GenderChoiceAction(final SearchScreen screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		final Vector elements = new Vector();
		elements.addElement(new Button("Nam", new SetMaleAction(this)));
		elements.addElement(new Button("N\u1eef", new SetFemaleAction(this)));
		GameCanvas.loadingScreen.show(elements, 1);
	}
	
	/**
	 * Static accessor, so SetMaleAction and SetFemaleAction, which are built with this action, can
	 * reach the search screen.
	 */
	static SearchScreen getScreen(final GenderChoiceAction genderChoiceAction) {
		return genderChoiceAction.screen;
	}
}
