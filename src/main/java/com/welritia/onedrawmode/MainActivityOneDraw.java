/*
 * Hosts the libGDX solitaire view inside an Android layout and overlays the score, time and level
 * labels, a level-up or game-over panel, an exit dialog and, unless the full version is owned,
 * ads. The game component reports events as Messages to gameHandler, using code 100 for score, 200
 * for time, 250 for level up, 300 for game over and 50 for exit. The handler reads the values from
 * static fields of PreferenceManager. The "next" or "retry" button restarts the game by finishing
 * this activity and relaunching its own intent. A wake lock keeps the screen on and follows the
 * pause and resume lifecycle.
 */
package com.welritia.onedrawmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.welritia.solitairecircus.R;
import com.welritia.solitairecircus.ToastAdListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.lang.reflect.Method;
import java.util.Random;

import utility.C;
import utility.MagicTextView;
import utility.Music_Manager;
import utility.PreferenceManager;

public class MainActivityOneDraw extends AndroidApplication implements
		IGameOneDraw, View.OnClickListener {
	private FrameLayout baseLayout;
	private View gameView;
	private Handler gameHandler;
	private Context context;
	private SolitaireOneDraw gameComponent;
	private FrameLayout splash;
	private PowerManager.WakeLock wL;
	private PowerManager pM;
	private FrameLayout parentContainer;
	MagicTextView scoreview;
	MagicTextView levelview;
	MagicTextView timeview;
	String ScoreText;
	String TimeText;
	String levelText;
	Button Menu;
	long Score;
	private FrameLayout exitDialogue;
	private InterstitialAd interstitial;
	Random random = new Random();
	boolean levelAdvanced = false;
	boolean splashdraw = true;
	MagicTextView Logo;

	private FrameLayout LevelUp;
	Animation translate;
	MagicTextView level_up_level;
	MagicTextView nextLevel;
	MagicTextView homeBtn;
	MagicTextView levelupscore;
	ImageButton fbutton;
	MagicTextView yesbutton;
	MagicTextView nobutton;

	MagicTextView exitText;

	int level;
	int no;
	
	String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The wake lock keeps the screen on. It is taken here, taken again in onResume if not
		// held, and released in onPause.
		pM = (PowerManager) getSystemService(POWER_SERVICE);
		wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK, "whatever");

		super.onCreate(savedInstanceState);
		// PreferenceManager must be ready before findViewsbyIds reads the saved level and before
		// the isFull check below.
		PreferenceManager.init(this);

		setContentView(R.layout.play_screen);

		// Created early so that onActivityResult and the share button always find a manager.
		fb_mngr = new FacebookManager(APP_ID, getBaseContext(), this);
		wL.acquire();
			
		// Views are looked up before initScreen and the listeners below, which use these fields.
		findViewsbyIds();
		translate = AnimationUtils.loadAnimation(this, R.anim.fallingup);
		initScreen();
		// The game view is appended as the last child of parentContainer.
		parentContainer.addView(getGameScreen(),
				parentContainer.getChildCount());
		Score = 0;
		nextLevel.setOnClickListener(this);
		Menu.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		yesbutton.setOnClickListener(this);
		nobutton.setOnClickListener(this);
		fbutton.setOnClickListener(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		if (!PreferenceManager.isFull()) {
			
			initAdMob(baseLayout);
		}
		
		// The static game-state flags are cleared so that a relaunched activity does not begin in
		// the over or level-up state.
		COneDraw.isGameOver = false;
		COneDraw.isLevelUp = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		wL.release();
		if (gameComponent != null) {
			// The game timer stops while the activity is paused; onResume restarts it.
			gameComponent.timePause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!wL.isHeld()) {
			wL.acquire();
		}
		if (gameComponent != null) {
			gameComponent.timeResume();
		}
	}

	@Override
	public void onBackPressed() {
		ExitFunction();
	}

	@Override
	protected void onDestroy() {
		if (wL.isHeld()) {
			wL.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		fb_mngr.ActivityResult(requestCode, resultCode, data);
	}

	private void findViewsbyIds() {
		LevelUp = (FrameLayout) findViewById(R.id.levelUp);
		LevelUp.setVisibility(View.GONE);
		baseLayout = (FrameLayout) findViewById(R.id.gamebaseLayout);
		Logo = (MagicTextView) findViewById(R.id.levellogo);
		parentContainer = (FrameLayout) findViewById(R.id.parentLayout);
		level_up_level = (MagicTextView) findViewById(R.id.level_no);
		splash = (FrameLayout) findViewById(R.id.splashscreen);
		scoreview = (MagicTextView) findViewById(R.id.scoreView);
		timeview = (MagicTextView) findViewById(R.id.timeView);
		levelview = (MagicTextView) findViewById(R.id.levelView);

		Menu = (Button) findViewById(R.id.menuText);
		// The stored level is zero-based, so a stored 0 is shown as "Level: 1".
		int temp = PreferenceManager.getLevel() + 1;
		System.out.println("level temp:::" + temp);
		levelview.setText("Level: " + temp);
		nextLevel = (MagicTextView) findViewById(R.id.nextButton);
		homeBtn = (MagicTextView) findViewById(R.id.homeButton);
		fbutton = (ImageButton) findViewById(R.id.fbookButton);
		levelupscore = (MagicTextView) findViewById(R.id.score);

		exitDialogue = (FrameLayout) findViewById(R.id.exit_dialogue);
		exitDialogue.setVisibility(View.GONE);
		yesbutton = (MagicTextView) findViewById(R.id.exit_yes);
		nobutton = (MagicTextView) findViewById(R.id.exit_No);
		exitText = (MagicTextView) findViewById(R.id.exit_Text);

	}

	/**
	 * Colours the labels for background 0 or 1; other backgrounds and game mode 3 keep the layout
	 * colours.
	 */
	private void setBackgroundLevelUp() {
		if (PreferenceManager.getGameMode() != 3) {
			switch (PreferenceManager.getBG()) {
			case 0:
				scoreview.setTextColor(Color.rgb(18, 76, 0));
				levelview.setTextColor(Color.rgb(18, 76, 0));
				timeview.setTextColor(Color.rgb(18, 76, 0));
				Menu.setTextColor(Color.rgb(18, 76, 0));
				yesbutton.setTextColor(Color.rgb(18, 76, 0));
				nobutton.setTextColor(Color.rgb(18, 76, 0));
				exitText.setTextColor(Color.WHITE);
				break;
			case 1:
				scoreview.setTextColor(Color.rgb(237, 87, 107));
				levelview.setTextColor(Color.rgb(237, 87, 107));
				timeview.setTextColor(Color.rgb(237, 87, 101));
				Menu.setTextColor(Color.rgb(237, 87, 101));
				yesbutton.setTextColor(Color.rgb(237, 87, 101));
				nobutton.setTextColor(Color.rgb(237, 87, 101));
				exitText.setTextColor(Color.rgb(237, 87, 101));
				break;
			}
		}
	}

	private void initScreen() {
		context = this;
		initHandler();
		initGameComponent();
		initGame();
	}

	private void initGame() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests the GLES 1.x path of this libGDX backend.
		cfg.useGL20 = false;
		// initializeForView returns a View rather than replacing the content, so the layout's
		// overlays stay in place.
		gameView = initializeForView(gameComponent, cfg);
	}

	private void initGameComponent() {
		gameComponent = new SolitaireOneDraw();
		gameComponent.setIGame(this);
	}

	private View getGameScreen() {
		return gameView;
	}

	public Handler getHandler() {
		return gameHandler;
	}

	public void initHandler() {
		// Built from onCreate, so the handler is tied to the main thread and its label updates run
		// there, whichever thread sends the messages.
		gameHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 100: // score update

					// Once a level ends, levelAdvanced freezes the score and time labels at their
					// last values.
					if (!levelAdvanced)
						Score = PreferenceManager.tempScore;
					scoreview.setText("Score: " + Score);
					break;
				case 200: // time update
					String time = PreferenceManager.timeString;
					if (!levelAdvanced)
						timeview.setText(time);
					// The splash screen stays up until the first time update arrives, and is then
					// hidden only once.
					if (splashdraw) {
						splashdraw = false;
						splash.setVisibility(View.GONE);

					}
					break;
				case 250: // level up
					levelAdvanced = true;

					levelUp();

					break;
				case 300: // game over
					levelAdvanced = true;
					initGameOver();
					break;
				case 50: // exit
					
					Toast.makeText(context, "Game Exit", Toast.LENGTH_SHORT)
							.show();
					gameComponent.StopGame();
					break;

				}
				return false;
			}
		});
	}

	private void initGameOver() {
		Menu.setEnabled(false);
		LevelUp.setVisibility(View.VISIBLE);
		fbutton.setVisibility(View.VISIBLE);
		nextLevel.setText(getApplicationContext().getResources().getString(
				R.string.retry));
		nextLevel.setVisibility(View.VISIBLE);
		// Retry keeps the current level, so the panel shows the same level the game over happened
		// on.
		level = PreferenceManager.getLevel() + 1;
	
		level_up_level.setText("Level: " + level);
		Score = PreferenceManager.tempScore;
		Logo.setText(getApplicationContext().getResources().getString(
				R.string.game_over));
		levelupscore.setText("SCORE: " + PreferenceManager.tempScore);
		LevelUp.startAnimation(translate);
		// nextInt(4) returns 0 to 3, so the interstitial is requested for three of the four
		// outcomes.
		no = random.nextInt(4);
		System.out.println("no is.." + no);
		if (!PreferenceManager.isFull() && no != 2) {
			initAdMobFullScreen();
		}

	}

	private void levelUp() {

		Menu.setEnabled(false);
		LevelUp.setVisibility(View.VISIBLE);
		nextLevel.setText(getApplicationContext().getResources().getString(
				R.string.next));
		Score = PreferenceManager.tempScore;
		level = PreferenceManager.getLevel() + 1;
		level_up_level.setText("Level: " + level);
		// Adds a bonus of 10 points per unit of remaining time; for example a score of 500 with 30
		// left gives 800.
		Score = PreferenceManager.tempScore + PreferenceManager.remainingtime
				* 10;
		System.out.println("level up set level:::"
				+ (PreferenceManager.getLevel() + 1));
		// The total is saved against the next level index, so the relaunched activity opens on the
		// following level.
		PreferenceManager.putScore(PreferenceManager.tempScore
				+ PreferenceManager.remainingtime * 10,
				PreferenceManager.getLevel() + 1);
		levelupscore.setText("SCORE: " + Score);
		LevelUp.startAnimation(translate);
		no = random.nextInt(4);
		System.out.println("no is.." + no);
		if (!PreferenceManager.isFull() && no != 2) {
			initAdMobFullScreen();
		}

	}

	void initAdMobFullScreen() {
		String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adId);
		
         interstitial.loadAd(new AdRequest.Builder().build());

		// The listener shows the interstitial as soon as it finishes loading, so no later call is
		// needed to display it.
		interstitial.setAdListener(new  ToastAdListener(this){
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				if (interstitial.isLoaded()) {
					interstitial.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				super.onAdFailedToLoad(errorCode);

			}
		});

	}

	@Override
	public void onClick(View v) {
		// The click sound plays for every button before the switch.
		Music_Manager.play_Button();
		switch (v.getId()) {
		case R.id.menuText:
			ExitFunction();
			break;
		case R.id.homeButton:
			finish();
			System.gc();
			break;
		case R.id.fbookButton:
			System.out.println("facebook clicked");
			String message = "Enjoying wonderful cards and miscellaneous "
					+ "animation of Solitaire Circus Game "
					+ "at level "
					+ level
					+ " with score "
					+ Score
					+ " in Solitaire Circus Central Game.";
			String Url = "https://play.google.com/store/apps/details?id=com.example.cardgame";
			String UrlTitle = "Solitaire Circus";
			String ImageUrl = "http://images.example/appsicon/solitairecircus.png";
			fb_mngr.FBPost(message, Url, UrlTitle, ImageUrl);
			break;
		case R.id.nextButton:
			LevelUp.setVisibility(View.GONE);
			Menu.setEnabled(true);
			// The same intent is relaunched after finish, and the new instance reads its level
			// from PreferenceManager, so this one path serves both next and retry.
			Intent intent = getIntent();
			finish();
			System.gc();
			startActivity(intent);
			MainActivityOneDraw.setActivityAnimation(this, R.anim.fade_in,
					R.anim.fade_out);
			break;
		case R.id.exit_yes:
			finish();
			System.gc();

			break;
		case R.id.exit_No:
			gameresume();

			break;
		}
	}

	private void gameresume() {
		exitDialogue.setVisibility(View.GONE);
		// Touch input is turned back on before the game resumes, undoing ExitFunction.
		gameComponent.isTouch = true;
		gameComponent.gameResume();
	}

	/* Exit Function */
	private void ExitFunction() {
		// When C.touch_home is false, back and menu do nothing, and neither the pause nor the
		// dialog happens.
		if (C.touch_home) {
			gamepause();
			gameComponent.isTouch = false;
			exitDialogue.setVisibility(View.VISIBLE);
		}
	}

	private void gamepause() {
		gameComponent.gamePause();
	}

	private void initAdMob(final FrameLayout container) {
		AdView adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdListener(new ToastAdListener(this));
	// The banner is anchored at the bottom centre of the given container.
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	container.addView(adView, layoutParams);
	adView.loadAd(new AdRequest.Builder().build());
	System.out.println("admob is called");
}

public static void setActivityAnimation(Activity act, int enterAnim,
		int exitAnim) {
		// Calls overridePendingTransition by reflection; any exception is swallowed, and the
		// default transition then applies.
		try {
			Method method = Activity.class.getMethod("overridePendingTransition",
					int.class, int.class);
			method.invoke(act, enterAnim, exitAnim);
		} catch (Exception e) {
		}
}

FacebookManager fb_mngr;
String FILENAME = "AndroidSSO_data";
String APP_ID = "YOUR_FACEBOOK_APP_ID";
/**
 * Permission names for the Facebook sharing flow.
 */
public static final String[] FB_PERMISSIONS = new String[] { "email",
		"publish_stream", "read_friendlists" };

}
