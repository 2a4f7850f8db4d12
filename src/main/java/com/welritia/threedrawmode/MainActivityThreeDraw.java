/*
 * Hosts the libGDX game SolitaireThreeDraw inside an Android activity and adds its view to
 * parentContainer next to the splash, level-up/game-over and exit-confirmation panels. The game
 * reports progress by posting messages to the Handler built in initHandler, which updates the
 * score and time labels or opens the level-up or game-over panel, using values held in
 * PreferenceManager's static fields. Every button goes through onClick. A wake lock is held while
 * the activity is resumed, and ads are requested only while PreferenceManager.isFull() is false.
 */
package com.welritia.threedrawmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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

public class MainActivityThreeDraw extends AndroidApplication implements
		IGameThreeDraw, OnClickListener {

	String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	String FILENAME = "AndroidSSO_data";
	String APP_ID = "YOUR_FACEBOOK_APP_ID";
	MagicTextView level_up_level;
	boolean levelAdvanced=false;
	boolean splashdraw=true;
	ImageButton fbutton;
	Button Menu;
	private FrameLayout splash;
	private FrameLayout LevelUp;
	private  PowerManager pM;
	private  PowerManager.WakeLock wL; 
	int level;
	int no;
	private Context context;
	private InterstitialAd interstitial;

	private FrameLayout parentContainer;
	private FrameLayout baseLayout;


	MagicTextView Logo, levelupscore;

	private FrameLayout exitDialogue;
	MagicTextView yesbutton, nobutton, exitText;
	MagicTextView nextLevel, homeBtn,scoreview, timeview ,levelview;
	
	private SolitaireThreeDraw gameComponent;
	private View gameView;
	private Handler gameHandler;
	Animation translate;
	
	Random random = new Random();

	public static final String[] FB_PERMISSIONS = { "email", "publish_stream",
			"read_friendlists" };
	String levelText;
	
    long Score;
    String TimeText,ScoreText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 pM = (PowerManager) getSystemService(Context.POWER_SERVICE);
	     wL = pM.newWakeLock(PowerManager.FULL_WAKE_LOCK,"whatever");
	     // acquired in onCreate and every onResume, released in onPause and onDestroy
	     wL.setReferenceCounted(false);
		super.onCreate(savedInstanceState);
		// Must run before findViewsbyIds, which reads the saved level from PreferenceManager.
		PreferenceManager.init(this);
		setContentView(R.layout.play_screen);
		 fb_mngr= new FacebookManager(APP_ID,getBaseContext(),this);

		wL.acquire();
		findViewsbyIds();
		translate = AnimationUtils.loadAnimation(this, R.anim.fallingup);

		// initScreen creates gameView, so it has to run before the view is added; the game view is
		// appended after parentContainer's existing children.
		initScreen();
		parentContainer.addView(getGameScreen(), parentContainer.getChildCount());
		
	    Score=0;
		nextLevel.setOnClickListener(this);
		Menu.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		yesbutton.setOnClickListener(this);
		nobutton.setOnClickListener(this);
		fbutton.setOnClickListener(this);

		// Lets the activity dismiss a non-secure keyguard when it is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		if( !PreferenceManager.isFull())
			initAdMob(baseLayout);
		
		// Clears the shared flags in C each time the activity is created, including the restart
		// made from the next/retry button.
		C.isGameOver=false;
		C.isLevelUp=false;

	}    


	@Override
	protected void onPause()
	{
		super.onPause();
		// Because the lock is not reference-counted, one release undoes any number of acquires.
		wL.release();
       
    	if(gameComponent != null)
    	{
    		// Stops the game's timer while the activity is paused; onResume restarts it with
    		// timeResume.
    		gameComponent.timePause();
    	}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	    wL.acquire();	
    	if(gameComponent != null)
    	{
    		gameComponent.timeResume();
    	}
		
	}

	/**
	 * Back opens the exit confirmation rather than finishing, and only when C.touch_home is true.
	 */
	public void onBackPressed() {
		ExitFunction();
	}
	@Override
	   protected void onDestroy() {
	          wL.release();
	          super.onDestroy();
	   }
	@Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	          super.onActivityResult(requestCode, resultCode, data);
	          fb_mngr.ActivityResult(requestCode, resultCode, data);
	   }



	/**
	 * Each call creates and loads a new interstitial, and the listener shows it as soon as it has
	 * loaded, over whichever panel is then visible.
	 */
	void initAdMobFullScreen()
	  {

					String adId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
			
			       // Create the interstitial and set the adUnitId.
			       interstitial = new InterstitialAd(this);
			       interstitial.setAdUnitId(adId);

			       // Create ad request.
			       AdRequest adRequest = new AdRequest.Builder().build();

			       // Begin loading your interstitial.
			       interstitial.loadAd(adRequest);

			       interstitial.setAdListener(new ToastAdListener(this) {
			           @Override
			          public void onAdLoaded() {
			        	   super.onAdLoaded();
			        	   if(interstitial.isLoaded()){
			        		   interstitial.show();
			        	   }
			           }

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
					}
			       });
			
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
		levelview=(MagicTextView) findViewById(R.id.levelView);
		Menu=(Button)findViewById(R.id.menuText);
		// The stored level starts from zero, so one is added for display: a saved 0 shows "Level:
		// 1".
		int temp = PreferenceManager.getLevel() + 1;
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

	private void initScreen() {
		
		
		// Order matters: the Handler must exist before the game component, which takes this
		// activity as its IGameThreeDraw, and gameComponent must exist before initGame wraps it in
		// a view.
		context = MainActivityThreeDraw.this;
		initHandler();
		initGameComponent();
		initGame();
	}

	private void initGame() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Selects libGDX's OpenGL ES 1.x path rather than 2.0.
		cfg.useGL20 = false;		
		gameView = initializeForView(gameComponent, cfg);
	}

	private void initGameComponent() {		
		gameComponent = new SolitaireThreeDraw();
		gameComponent.setIGame(this);
	}

	private View getGameScreen() {
		return gameView;
	}

	@Override
	public Handler getHandler() {
		return gameHandler;
	}

	@Override
	public void initHandler() {
		// Handler(Callback) binds to the calling thread's looper; initHandler runs from onCreate,
		// so handleMessage runs on the UI thread and can change views directly.
		gameHandler = new Handler(new Handler.Callback() {
			

			@Override
			public boolean handleMessage(Message msg) {
				String time;
				switch (msg.what) {
				case EngineThreeDraw.UPDATESCORE:
					   // Once a level-up or game-over panel is up, levelAdvanced freezes Score and
					   // the time label, so later messages cannot overwrite the panel's final
					   // figures.
					   if( !levelAdvanced)
					   {
					   Score=PreferenceManager.tempScore;
					   }
					scoreview.setText("Score: "+ Score);
				break;

				case EngineThreeDraw.EXIT_GAME:
					Toast.makeText(context, "Game Exit", Toast.LENGTH_SHORT).show();
					gameComponent.StopGame();
					break;
				case EngineThreeDraw.UPDATETIME:
					time = PreferenceManager.timeString;
					
					if( !levelAdvanced)
					timeview.setText(time);

						// The first time update also hides the splash, so the splash stays up
						// until the game starts reporting time.
						if (splashdraw) {
							splashdraw = false;
							splash.setVisibility(View.GONE);
						}
						
					break;
				case EngineThreeDraw.LEVELUP:
						levelAdvanced=true;
						levelUp();
					break;
					
				case EngineThreeDraw.GAMEOVER:
				    	levelAdvanced=true;	
				    	initGameOver();
					break;
					
				default:
					break;
				}
				// Returning false lets the Handler go on to its own handleMessage, which does
				// nothing on a plain Handler.
				return false;
			}
		});

	}

	FacebookManager fb_mngr;
	@Override
	public void onClick(View v) {
		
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
    	      // level is 0 until levelUp or initGameOver sets it, and the share button is made
    	      // visible only in initGameOver.
    	      String message="Enjoying wonderful cards and miscellaneous animation of Solitaire Circus Game"+
   		                  " at level "+ level + " with score "+ Score+" in Solitaire Circus "+
   		                  "Central Game.";
  		        String Url="https://play.google.com/store/apps/details?id=com.welritia.solitairecircus";
  		        String UrlTitle="Solitaire Circus";         
  		        String ImageUrl ="http://mobile.cardgames.example/appsicon/solitairecircus.png";
   		 
             fb_mngr.FBPost(message,Url,UrlTitle,ImageUrl);
     break;
	
	// Serves as both Next and Retry: it restarts the activity with its own intent, and the new
	// instance reads the level and score from PreferenceManager again.
	case R.id.nextButton:
		LevelUp.setVisibility(View.GONE);
		Menu.setEnabled(true);
		Intent intent = getIntent();
		finish();
		System.gc();
		startActivity(intent);
		// Runs after startActivity so the fade replaces the default transition.
		setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		break;
	case R.id.exit_yes:finish();
             System.gc();
	break;
	case R.id.exit_No: gameresume();
	break;
	
	default:
		break;
	}
		
	}

	/**
	 * Game over uses the same panel as level-up but with retry text, the share button and the
	 * unbonused score; nothing is saved through putScore here.
	 */
	private void initGameOver() {
		Menu.setEnabled(false);
		LevelUp.setVisibility(View.VISIBLE);
		fbutton.setVisibility(View.VISIBLE);
		nextLevel.setText(getApplicationContext().getResources().getString(R.string.retry));
		nextLevel.setVisibility(View.VISIBLE);
		level = PreferenceManager.getLevel() + 1;
		level_up_level.setText("Level: " + level);
		Score=PreferenceManager.tempScore;
		
		Logo.setText(getApplicationContext().getResources().getString(R.string.game_over));
		levelupscore.setText("SCORE: " + PreferenceManager.tempScore);
		LevelUp.startAnimation(translate);
		
		// nextInt(4) gives 0 to 3 and only 2 skips the interstitial, so about three game overs in
		// four load one.
		no= random.nextInt(4);
		System.out.println("no is.."+ no);
		if( !PreferenceManager.isFull())
		{	
			if(no!=2)
				initAdMobFullScreen();
		}
	}

	private void levelUp() {	
		Menu.setEnabled(false);
		LevelUp.setVisibility(View.VISIBLE);
		nextLevel.setText(getApplicationContext().getResources().getString(R.string.next));
		Score=PreferenceManager.tempScore;
		level = PreferenceManager.getLevel() + 1;
		level_up_level.setText("Level: " + level);
		// Adds ten points per remaining time unit: tempScore 500 with 30 remaining gives 800,
		// which putScore stores with getLevel() + 1.
		Score=PreferenceManager.tempScore + PreferenceManager.remainingtime*10 ;
		PreferenceManager.putScore(PreferenceManager.tempScore + PreferenceManager.remainingtime*10 
							, PreferenceManager.getLevel() + 1);
				levelupscore.setText("SCORE: " + Score);
				LevelUp.startAnimation(translate);
                no=random.nextInt(4);
                System.out.println("no is.." + no);
		if (!PreferenceManager.isFull()) {
			if (no != 2)
				initAdMobFullScreen();

		}

	}

     /**
      * Undoes ExitFunction: hides the dialog, restores touch input and resumes the game.
      */
     private void gameresume() {
		   exitDialogue.setVisibility(View.GONE);
		   gameComponent.isTouch=true;
		   gameComponent.gameResume();
	}
		 

	private void ExitFunction() {		

		   // While C.touch_home is false, both the menu button and back do nothing.
		   if(C.touch_home)
		  {
			gamepause();		
			gameComponent.isTouch=false;
		    exitDialogue.setVisibility(View.VISIBLE);
		  }

	}	
	
	private void gamepause() {
		gameComponent.gamePause();
	}

	/**
	 * The banner sits bottom-centre in baseLayout and has no size until an ad loads.
	 */
	private void initAdMob(FrameLayout container) {

		// Create an ad.
	    AdView adview = new AdView(this);
		adview.setAdUnitId(MY_AD_UNIT_ID);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdListener(new ToastAdListener(this));

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		container.addView(adview, params);

		// Initiate a generic request to load it with an ad.
		AdRequest adReq = new AdRequest.Builder().build();
		adview.loadAd(adReq);
		
		System.out.println("admob is called");

	}

	/**
	 * Finds overridePendingTransition by reflection and swallows any exception, so if the lookup
	 * or call fails the default transition stays.
	 */
	public static void setActivityAnimation(Activity activity, int in, int out) {
		try {
			Method method = Activity.class.getMethod("overridePendingTransition",
					int.class, int.class);
			method.invoke(activity, in, out);
		}catch (Exception e){
		}
	}
	
	
}
