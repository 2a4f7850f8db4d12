package com.welritia.onedrawmode;

/**
 * Set by the one-draw game when a round ends; the activity clears them for each new round.
 */
public class COneDraw {
	public static boolean isGameOver;
	public static boolean isLevelUp;
}
