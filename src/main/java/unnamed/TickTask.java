package unnamed;

import java.util.TimerTask;

/**
 * Runs once a second for FarmScreen: each plot refreshes its crop (time left, state).
 */
public final class TickTask extends TimerTask {
	private FarmScreen farm;

	public TickTask(FarmScreen farm) {
		this.farm = farm;
	}

	public final void run() {
		FishingSpot[] plots = farm.plots;
		if (plots != null) {
			for (int i = 0; i < plots.length; i++) {
				if (plots[i] != null) {
					plots[i].refreshHook();
				}
			}
		}
	}
}
