package utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored progress (zero-based level and score) and settings, and the values the game hands
 * to its activity: the running score, the time label and the seconds left at level up.
 */
public class PreferenceManager {
	public static long tempScore;
	public static String timeString;
	public static int remainingtime;

	private static SharedPreferences prefs;

	/** Each activity hands its context on before it reads a value. */
	public static void init(Context context) {
		prefs = context.getSharedPreferences("solitaire", Context.MODE_PRIVATE);
	}

	public static int getLevel() {
		return prefs.getInt("level", 0);
	}

	public static long getScore() {
		return prefs.getLong("score", 0);
	}

	public static void putScore(long score, int level) {
		prefs.edit().putLong("score", score).putInt("level", level).apply();
	}

	/** True once the full version is bought; the game itself never sets it. */
	public static boolean isFull() {
		return prefs.getBoolean("full", false);
	}

	public static int getGameMode() {
		return prefs.getInt("gamemode", 0);
	}

	public static int getBG() {
		return prefs.getInt("bg", 0);
	}
}
