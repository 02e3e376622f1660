/*
 * Lowers the volume by 10. At level 10 or below, it sets the level to 0 and stops the music
 * instead of subtracting.
 */
package unnamed;

import main.LongVuongMidlet;

final class DecreaseVolumeAction implements Command2 {

	DecreaseVolumeAction(QuantityButtonsAction owner) {
	}

	public final void execute() {
		if (LongVuongMidlet.volume.getLevel() <= 10) {
			LongVuongMidlet.volume.setLevel(0);
			LongVuongMidlet.stopMusic();
			return;
		}
		LongVuongMidlet.volume.setLevel(LongVuongMidlet.volume
				.getLevel() - 10);
	}
}
