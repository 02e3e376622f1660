package unnamed;

/**
 * Layout of the heads-up parts drawn over a screen.
 */
public final class HudLayout {
	private static HudLayout instance;
	/** Gap kept between a pop-up box and the icon it describes. */
	public int popupGap = 20;

	public static HudLayout getInstance() {
		if (instance == null) {
			instance = new HudLayout();
		}
		return instance;
	}
}
