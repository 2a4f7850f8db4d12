package utility;

/**
 * Flags shared by the game and its activity. touch_home is true while no finger is down on the
 * game, which is when Back and the menu button may open the exit dialog.
 */
public class C {
	public static boolean touch_home;
	public static boolean isGameOver;
	public static boolean isLevelUp;
}
