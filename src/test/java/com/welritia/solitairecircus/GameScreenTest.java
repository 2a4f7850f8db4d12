/*
 * Runs each test once per game screen: one-draw with a 600-second clock and three-draw with a
 * 900-second clock. The tests drive the activity through its lifecycle, buttons and touches. Game
 * state is reached by reflection, so one helper serves both modes' classes. Stored progress is
 * written to the "solitaire" preferences, and time moves only when frames idles the main looper.
 * Sounds, toasts, dialogs and the wake lock are read back from Robolectric shadows.
 */
package com.welritia.solitairecircus;

import static com.welritia.solitairecircus.Play.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.ToneGenerator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.android.Facebook;
import com.google.android.gms.ads.AdView;
import com.welritia.onedrawmode.MainActivityOneDraw;
import com.welritia.threedrawmode.MainActivityThreeDraw;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

/** The panels, exit dialog, share, ads, sounds and lifecycle of both game screens. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameScreenTest {
	private static final String POSTED = "Message was successfully posted on your wall";

	@Parameters(name = "{0}")
	public static List<Object[]> modes() {
		// Each pair is the activity class and its clock length in seconds; clock and timeRunsOut
		// use that length for expected labels and durations.
		return Arrays.asList(new Object[][] { { MainActivityOneDraw.class, 600 },
				{ MainActivityThreeDraw.class, 900 } });
	}

	private final Class<? extends Activity> mode;
	private final int seconds;

	public GameScreenTest(Class<? extends Activity> mode, int seconds) {
		this.mode = mode;
		this.seconds = seconds;
	}

	private static SharedPreferences stored() {
		// PreferenceManager reads this same file, so values written before start are the ones the
		// new game sees.
		return RuntimeEnvironment.getApplication().getSharedPreferences("solitaire", Context.MODE_PRIVATE);
	}

	/** Fixes the activity's draw for the interstitial (shown unless it is 2). */
	private static void adDraw(Activity activity, final int draw) {
		// Every nextInt call now returns draw whatever the bound is, which fixes the interstitial
		// choice.
		ReflectionHelpers.setField(activity, "random", new Random() {
			@Override
			public int nextInt(int bound) {
				return draw;
			}
		});
	}

	private String clock(int secondsLeft) {
		// For example, 599 seconds formats as "Time: 09:59", matching the game's time label.
		return String.format("Time: %02d:%02d", secondsLeft / 60, secondsLeft % 60);
	}

	private void timeRunsOut() {
		// Idles one second past the full clock, so the time is certainly spent.
		frames((seconds + 1) * 1000L);
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static Object stock(Activity activity) {
		// Deck 7 of the game's Manager is the stock.
		return ((Object[]) getField(getField(game(activity), "Manager"), "deck"))[7];
	}

	private static int stockTop(Activity activity) {
		return getField(stock(activity), "Counter");
	}

	private static void tapStock(Activity activity) {
		Object manager = getField(game(activity), "Manager");
		float x = getField(stock(activity), "posx"), y = getField(stock(activity), "startingy");
		int width = getField(manager, "width"), height = getField(manager, "height");
		tap(activity, x + width / 2f, y + height / 2f);
		// A second of frames lets the draw animation finish before the caller checks.
		frames(1000);
	}

	private static JSONObject lastPost(String token) throws Exception {
		Facebook facebook = new Facebook("app");
		facebook.setAccessToken(token);
		JSONArray feed = new JSONObject(facebook.request("me/feed")).getJSONArray("data");
		// The last entry of the feed's data array is taken as the newest post.
		return feed.getJSONObject(feed.length() - 1);
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Polls up to 500 times, sleeping 10 ms and running due looper tasks each round (about
		// five seconds), before asserting that the toast was shown.
		for (int i = 0; i < 500 && !ShadowToast.showedToast(text); i++) {
			Thread.sleep(10);
			frames(0);
		}
		assertTrue(ShadowToast.showedToast(text));
	}

	@Test
	public void timeRunningOutShowsGameOverRetryReplaysTheStoredLevelAndHomeLeaves() {
		// Stored levels are zero-based, so a stored 1 shows as "Level: 2".
		stored().edit().putInt("level", 1).commit();
		Activity activity = start(mode);
		// Score is a long field, so the value is passed as a Long.
		ReflectionHelpers.setField(getField(game(activity), "Manager"), "Score", 25L);

		timeRunsOut();

		assertTrue(shown(activity, R.id.levelUp));
		assertEquals("Game Over", text(activity, R.id.levellogo));
		assertEquals("Level: 2", text(activity, R.id.level_no));
		assertEquals("SCORE: 25", text(activity, R.id.score));
		assertEquals("Retry", text(activity, R.id.nextButton));
		activity.findViewById(R.id.nextButton).performClick();
		// Robolectric records the started intent without launching it, so the retry screen is
		// built from that intent by hand.
		Intent retry = shadowOf(activity).getNextStartedActivity();
		assertTrue(activity.isFinishing());

		Activity again = Robolectric.buildActivity(mode, retry).setup().get();
		frames(20);
		assertEquals("Level: 2", text(again, R.id.levelView));
		timeRunsOut();
		// The retried game's score starts again at 0 rather than at the injected 25.
		assertEquals("SCORE: 0", text(again, R.id.score));
		again.findViewById(R.id.homeButton).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void backOrMenuWithNoFingerDownPausesBehindTheExitDialogNoResumesYesLeaves() {
		Activity activity = start(mode);
		// With a finger down, Back is ignored; the exit dialog opens only after the finger lifts.
		touch(gameView(activity), MotionEvent.ACTION_DOWN, 5, 5);
		back(activity);
		assertFalse(shown(activity, R.id.exit_dialogue));
		touch(gameView(activity), MotionEvent.ACTION_UP, 5, 5);

		frames(1000);
		activity.findViewById(R.id.menuText).performClick();
		assertTrue(shown(activity, R.id.exit_dialogue));
		// One second of play plus three seconds with the dialog open still show only one second
		// gone, because the clock stands still until No is pressed.
		frames(3000);
		assertEquals(clock(seconds - 1), text(activity, R.id.timeView));
		activity.findViewById(R.id.exit_No).performClick();
		assertFalse(shown(activity, R.id.exit_dialogue));
		frames(1000);
		assertEquals(clock(seconds - 2), text(activity, R.id.timeView));

		back(activity);
		assertTrue(shown(activity, R.id.exit_dialogue));
		int stock = stockTop(activity);
		// While the exit dialog is up, a stock tap deals nothing, so the stock's top index is
		// unchanged.
		tapStock(activity);
		assertEquals(stock, stockTop(activity));
		activity.findViewById(R.id.exit_yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheClockAndFreesTheWakeLockResumeRestartsBoth() {
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(mode).setup();
		Activity activity = controller.get();
		// Just over a second of frames, so the label shows one second gone while the wake lock is
		// held.
		frames(1020);
		assertEquals(clock(seconds - 1), text(activity, R.id.timeView));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The five paused seconds do not count: one more second after resume makes two seconds
		// gone in all.
		frames(5000);
		controller.resume();
		frames(1000);
		assertEquals(clock(seconds - 2), text(activity, R.id.timeView));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		controller.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void shareSignsInOncePostsTheResultKeepsTheTokenForTheNextGameAndTellsOfARefusal()
			throws Exception {
		Activity activity = start(mode);
		timeRunsOut();
		activity.findViewById(R.id.fbookButton).performClick();
		awaitToast(POSTED);

		// The token is kept in the activity's own preferences from getPreferences, not in the
		// "solitaire" file.
		String token = activity.getPreferences(Context.MODE_PRIVATE).getString("access_token", null);
		JSONObject post = lastPost(token);
		assertTrue(post.getString("description").contains("at level 1 with score 0"));
		assertTrue(post.getString("description").contains(post.getString("name")));
		assertTrue(post.getString("link").startsWith("https://"));
		assertTrue(post.getString("picture").endsWith(".png"));

		ShadowToast.reset();
		Activity next = start(mode);
		timeRunsOut();
		next.findViewById(R.id.fbookButton).performClick();
		awaitToast(POSTED);
		// The next game reuses the stored token and makes a new post, so the id of the feed's last
		// entry changes.
		assertEquals(token, next.getPreferences(Context.MODE_PRIVATE).getString("access_token", null));
		assertNotEquals(post.getString("id"), lastPost(token).getString("id"));

		// An unusable token makes the third share end in the refusal toast.
		next.getPreferences(Context.MODE_PRIVATE).edit().putString("access_token", "revoked").commit();
		Activity refused = start(mode);
		timeRunsOut();
		refused.findViewById(R.id.fbookButton).performClick();
		awaitToast("Sorry ,Status Not Updated!");
	}

	@Test
	public void withoutTheFullVersionABannerSitsAtTheBottomAndAPanelShowsAnInterstitial() {
		Activity activity = start(mode);
		ViewGroup base = activity.findViewById(R.id.gamebaseLayout);
		// The banner is the last child added to gamebaseLayout, and it is pinned bottom-centre.
		AdView banner = (AdView) base.getChildAt(base.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(ShadowToast.showedToast("Ad loaded"));

		// Draw 0 makes the game-over panel bring up an interstitial, which shows as the latest
		// dialog.
		adDraw(activity, 0);
		timeRunsOut();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void withTheFullVersionStoredThereAreNoAds() {
		// With "full" stored as true, no banner is added and no interstitial appears, even with
		// draw 0.
		stored().edit().putBoolean("full", true).commit();
		Activity activity = start(mode);
		ViewGroup base = activity.findViewById(R.id.gamebaseLayout);
		for (int i = 0; i < base.getChildCount(); i++) {
			assertFalse(base.getChildAt(i) instanceof AdView);
		}
		adDraw(activity, 0);
		timeRunsOut();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void buttonsClickDrawsTapAndRecyclesSwap() {
		Activity activity = start(mode);
		ShadowToneGenerator.reset();
		activity.findViewById(R.id.menuText).performClick();
		activity.findViewById(R.id.exit_No).performClick();
		tapStock(activity);
		// Draws until the stock index goes negative, capped at 30 taps, which is more than either
		// mode needs for 24 cards; the final tap then recycles the waste.
		for (int i = 0; i < 30 && stockTop(activity) >= 0; i++) {
			tapStock(activity);
		}
		tapStock(activity);

		List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
		// The menu and No clicks each play a button beep, the first stock tap plays the tap tone,
		// and the recycle ends with the swap tone.
		assertEquals(ToneGenerator.TONE_PROP_BEEP, tones.get(0).type());
		assertEquals(ToneGenerator.TONE_PROP_BEEP, tones.get(1).type());
		assertEquals(ToneGenerator.TONE_PROP_ACK, tones.get(2).type());
		assertEquals(ToneGenerator.TONE_PROP_BEEP2, tones.get(tones.size() - 1).type());
	}
}
