package utility;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The game's sounds: a click for buttons, a tap for a draw or a move, a swap for a recycle.
 */
public class Music_Manager {
	private static final ToneGenerator tones = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);

	public static void play_Button() {
		tones.startTone(ToneGenerator.TONE_PROP_BEEP, 60);
	}

	public static void play_Tap() {
		tones.startTone(ToneGenerator.TONE_PROP_ACK, 80);
	}

	public static void play_swap() {
		tones.startTone(ToneGenerator.TONE_PROP_BEEP2, 150);
	}
}
