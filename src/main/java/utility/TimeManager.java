package utility;

import android.os.SystemClock;

/**
 * Counts total seconds down from its creation, paused time left out. calculate() sets rem and
 * its mm:ss digits m1 m2 s1 s2; once the time is past, rem is -1 and s2 is -1.
 */
public class TimeManager {
	public int total;
	public int rem;
	public int m1, m2, s1, s2;
	public boolean over;

	private final long start = SystemClock.uptimeMillis();
	private long pausedFor;
	private long pausedAt = -1;

	public void calculate() {
		long now = pausedAt >= 0 ? pausedAt : SystemClock.uptimeMillis();
		rem = (int) Math.max(total - (now - start - pausedFor) / 1000, -1);
		m1 = rem / 600;
		m2 = rem / 60 % 10;
		s1 = rem % 60 / 10;
		s2 = rem % 10;
	}

	public void pause() {
		if (pausedAt < 0) {
			pausedAt = SystemClock.uptimeMillis();
		}
	}

	public void resume() {
		if (pausedAt >= 0) {
			pausedFor += SystemClock.uptimeMillis() - pausedAt;
			pausedAt = -1;
		}
	}
}
