package com.welritia.solitairecircus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import utility.PreferenceManager;

/** Starts a game activity and plays it through its game view, as a player's finger does. */
public final class Play {
	private Play() {
	}

	/** Launches the activity and runs its first frame. */
	public static <T extends Activity> T start(Class<T> activityClass) {
		T activity = Robolectric.buildActivity(activityClass).setup().get();
		frames(20);
		return activity;
	}

	/** The game (listener) that the activity joined to its view. */
	public static <G> G game(Activity activity) {
		return ReflectionHelpers.getField(activity, "gameComponent");
	}

	public static void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	public static View gameView(Activity activity) {
		ViewGroup parent = activity.findViewById(R.id.parentLayout);
		return parent.getChildAt(parent.getChildCount() - 1);
	}

	/** Taps a point given in game coordinates (y up). */
	public static void tap(Activity activity, float x, float y) {
		drag(activity, x, y, x, y);
	}

	/** Touches down at one point in game coordinates, moves to the other and lifts there. */
	public static void drag(Activity activity, float fromX, float fromY, float toX, float toY) {
		View view = gameView(activity);
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
		frames(20);
	}

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() - y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * After the move that completes a level (+25 from a score of 0): the panel shows the level and
	 * the score with 10 points for each second left, the next level is stored with that score, and
	 * Next starts it.
	 */
	public static void assertLevelUpThenNext(Activity activity, int minSecondsLeft) {
		assertTrue(shown(activity, R.id.levelUp));
		assertTrue(PreferenceManager.remainingtime > minSecondsLeft);
		long score = 25 + PreferenceManager.remainingtime * 10;
		assertEquals("Level: 1", text(activity, R.id.level_no));
		assertEquals("SCORE: " + score, text(activity, R.id.score));
		assertEquals(1, PreferenceManager.getLevel());
		assertEquals(score, PreferenceManager.getScore());

		activity.findViewById(R.id.nextButton).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());
		Activity nextLevel = Robolectric.buildActivity(activity.getClass(), next).setup().get();
		frames(20);
		assertEquals("Level: 2", text(nextLevel, R.id.levelView));
		assertEquals("Score: " + score, text(nextLevel, R.id.scoreView));
	}
}
