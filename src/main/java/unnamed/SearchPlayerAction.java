package unnamed;

import main.GameCanvas;
import main.LongVuongMidlet;

final class SearchPlayerAction implements Command2
{
	private final SearchScreen screen;
	
	SearchPlayerAction(final SearchScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * Empty fields 1 and 2 count as 0. Other text must be a plain integer, or Integer.parseInt
	 * throws NumberFormatException and nothing is sent.
	 */
	public final void execute() {
		final String trim;
		int int1;
		if ((trim = SearchScreen.getFields(this.screen)[1].getText().trim()).compareTo("") == 0) {
			int1 = 0;
		}
		else {
			int1 = Integer.parseInt(trim);
		}
		final String trim2;
		int int2;
		if ((trim2 = SearchScreen.getFields(this.screen)[2].getText().trim()).compareTo("") == 0) {
			int2 = 0;
		}
		else {
			int2 = Integer.parseInt(trim2);
		}
		// Field 3 equal to "Nam" sends 1, and any other text sends 0.
		final int n = (SearchScreen.getFields(this.screen)[3].getText().compareTo("Nam") == 0) ? 1 : 0;
		// Searching for oneself is rejected
		if (SearchScreen.getFields(this.screen)[0].getText().toLowerCase().compareTo(LongVuongMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            GameCanvas.showMessage("T\u00ean t\u00ecm ki\u1ebfm kh\u00f4ng h\u1ee3p l\u1ec7");
			return;
		}
		// The name is sent untrimmed, and the screen closes only after the request has been sent.
		FarmController.getInstance().searchPlayer(this.screen.searchType, SearchScreen.getFields(this.screen)[0].getText(), int1, int2, n);
		this.screen.close();
	}
}
