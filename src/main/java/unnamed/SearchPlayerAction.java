/*
 * Reads the search screen's fields and passes them to FarmController.searchPlayer with the
 * screen's searchType. Field 0 is the name, fields 1 and 2 are two levels, and field 3 is the
 * gender. The screen then closes.
 */
package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class SearchPlayerAction implements Command2
{
	private final SearchScreen screen;
	
	SearchPlayerAction(final SearchScreen screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		final String fromText;
		int fromLevel;
		// A blank or all-space field means 0. Non-numeric text makes parseInt throw
		// NumberFormatException out of execute.
		if ((fromText = SearchScreen.getFields(this.screen)[1].getText().trim()).compareTo("") == 0) {
			fromLevel = 0;
		}
		else {
			fromLevel = Integer.parseInt(fromText);
		}
		final String toText;
		int toLevel;
		if ((toText = SearchScreen.getFields(this.screen)[2].getText().trim()).compareTo("") == 0) {
			toLevel = 0;
		}
		else {
			toLevel = Integer.parseInt(toText);
		}
		// Only the exact text "Nam" gives 1; any other text, Nữ or blank included, gives 0.
		final int gender = (SearchScreen.getFields(this.screen)[3].getText().compareTo("Nam") == 0) ? 1 : 0;
		// Searching for oneself is rejected
		if (SearchScreen.getFields(this.screen)[0].getText().toLowerCase().compareTo(LongVuongMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            GameCanvas.showMessage("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
			return;
		}
		// The name is sent untrimmed, as typed. The screen closes only after a request is sent, so
		// a rejected name leaves it open.
		FarmController.getInstance().searchPlayer(this.screen.searchType, SearchScreen.getFields(this.screen)[0].getText(), fromLevel, toLevel, gender);
		this.screen.close();
	}
}
