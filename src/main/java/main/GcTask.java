/*
 * Background loop that sleeps 1.6 s per tick and calls System.gc() every 11th tick, about every
 * 17.6 s.
 */
package main;

final class GcTask implements Runnable {

	GcTask(LongVuongMidlet longVuongMidlet) {
	}

	public final void run() {
		int ticks = 0;
		for (;;) {
			try {
				Thread.sleep(1600L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ticks++;
			if (ticks > 10) {
				System.gc();
				ticks = 0;
			}
		}
	}
}
