/*
 * Raises the volume in steps of 10, up to 100. From level 0 it starts the music first, so 0
 * becomes 10 with music playing.
 */
package unnamed;

import main.LongVuongMidlet;

final class IncreaseVolumeAction implements Command2 {

	IncreaseVolumeAction(QuantityButtonsAction owner) {
	}

	public final void execute() {
		// A level at or above 100 is pinned to 100.
		if (LongVuongMidlet.volume.getLevel() >= 100)
			LongVuongMidlet.volume.setLevel(100);
		else {
			if (LongVuongMidlet.volume.getLevel() == 0)
				LongVuongMidlet.startMusic();
			LongVuongMidlet.volume.setLevel(LongVuongMidlet.volume
					.getLevel() + 10);
		}
	}
}
