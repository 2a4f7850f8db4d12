/*
 * Runs the one-draw solitaire game loop on libGDX and reports progress to an Android Handler taken
 * from iGame. create restores the saved score and level, builds the card manager and a timer, then
 * sets up the camera, batch and background. Each render draws the table and, while neither time is
 * up nor the level is won, advances the timer and posts time, game-over and level-up messages.
 * Touch events are unprojected and passed to the manager in order: touchDown picks a card,
 * touchDragged moves it, touchUp places it. setIGame must run before the first message is sent, or
 * getGameHandler fails on a null iGame.
 */
package com.welritia.onedrawmode;

import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

import utility.AnimationHandler;
import utility.C;
import utility.PreferenceManager;
import utility.TimeManager;

/*
 * This is main Game file where all draw are done using sprite class.
 * MAIN solitaire class
 */

public class SolitaireOneDraw implements ApplicationListener, InputProcessor {

	// variable declaration
	FPSLogger Logger;
	SolitaireArrayManagerOneDraw Manager;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	AnimationHandler[] AnimationManager = new AnimationHandler[52];
	private Texture texture;
	private Sprite background;
	private TextureRegion rgn;
	long Score = 0;
	long oldScore = 0;
	int timeCounter = 0;
	private boolean gamepaused = false;
	int level;
	IGameOneDraw iGame;
	boolean isTouch = true;
	public TimeManager tManager;

	@Override
	public void create() {
		Score = PreferenceManager.getScore();
		
		// The game plays the level after the saved one, so a saved level of 2 starts level 3.
		level = PreferenceManager.getLevel()+1;
		C.touch_home = true;
		Manager = new SolitaireArrayManagerOneDraw(Score, level);
		PreferenceManager.remainingtime =0 ;
		PreferenceManager.tempScore = Score;
		tManager = new TimeManager();
		// total is set before the first calculate call in render, which reads it.
		tManager.total = 600;

		// Variable declaration
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		Logger = new FPSLogger();
		Gdx.input.setInputProcessor(this);
		camera = new OrthographicCamera(w, h);
		camera.setToOrtho(false, w, h);

		batch = new SpriteBatch();

		// for background
		texture = new Texture(Gdx.files.internal("data/backplay.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		rgn = new TextureRegion(texture, 0, 0, 1280, 720);
		background = new Sprite(rgn);
		background.setSize(w, h);
		background.setPosition(0, 0);
		
	
		
	}

	@Override
	public void dispose() {
		batch.dispose();
		texture.dispose();
		Manager.dispose();

	}

	@Override
	public void render() {

		
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		background.draw(batch);
		
		if (!tManager.over&&!Manager.levelup) {

			
		
			
			Manager.draw(batch);

			// for Timer
			tManager.calculate();
			// Messages go out only when the remaining value changes, not on every frame.
			if (timeCounter != tManager.rem) {
				timeCounter = tManager.rem;
				PreferenceManager.timeString = "Time: " + tManager.m1 + tManager.m2 + ":"
						+ tManager.s1 + tManager.s2;

				// A negative last digit marks the timer as over, and the shown text is then
				// replaced by a zero clock.
				if (tManager.s2 < 0) {
					tManager.over = true;
				}
				if (tManager.over) {
					PreferenceManager.timeString = "00:00";
				}

				// While paused the time text still updates, but no time message is posted.
				if (!gamepaused)
					sendTime();

			}

			// Once over is set, later frames skip this block, so the game-over message is posted
			// once.
			if (tManager.over) {
				sendGameOver();
			}

			// GameUp sets the manager's levelup flag, which also closes this block, so the
			// level-up message is posted once.
			if (Manager.GameUp()) {
				System.out.println("Game up called");
				sendGameUp();
				
			}

		}

		batch.end();
		// Scores are pushed after the batch ends, even after the game is over or won.
		SetScores();

	}

	// for calculating setscores and level up
	private void SetScores() {

		Score = Manager.Score;
		// Only a rise in score posts a message; an equal or lower score sends nothing.
		if (Score > oldScore) {
			oldScore = Score;
			PreferenceManager.tempScore = Score;
			sendScore();
		}

	}

	private void sendGameUp() {
		// Recalculating first makes the stored remaining time match the moment of winning.
		tManager.calculate();
		
		COneDraw.isLevelUp = true;
		PreferenceManager.remainingtime = tManager.rem;
		Message levelUpMessage = new Message();
		levelUpMessage.what = 250;
		getGameHandler().sendMessage(levelUpMessage);
		

	}

	private void sendGameOver() {

		COneDraw.isGameOver = true;
		Message gameOverMessage = new Message();
		gameOverMessage.what = 300;
		getGameHandler().sendMessage(gameOverMessage);

	}

	private void sendTime() {
		Message timeMessage = new Message();
		timeMessage.what = 200;
		getGameHandler().sendMessage(timeMessage);
	}

	public void sendScore() {
		Message scoreMessage = new Message();
		scoreMessage.what = 100;
		getGameHandler().sendMessage(scoreMessage);

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean keyDown(int keycode) {

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		Vector3 touchpos = new Vector3();
		// Reads the pointer from Gdx.input rather than the parameters; unproject turns screen y,
		// which grows downward, into the y-up camera space used for deck positions.
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		C.touch_home = false;
		
		Manager.handleTouchDown(touchpos.x, touchpos.y); 

		return false;
	}

	public void timePause() {
		System.out.println("time pause");
		if (tManager != null) {
			System.out.println("ok");
			tManager.pause();
		}
	}
	public void timeResume() {
		System.out.println("time resume");
		if (tManager != null){
			System.out.println("ok");
			tManager.resume();
		}
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		
		Vector3 touchpos = new Vector3();
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		// isTouch gates touchUp and touchDragged but not touchDown, so a card can still be picked
		// while it is false.
		if(isTouch)
		{
			C.touch_home = true;
			System.out.println("is touch is..."+isTouch);
		Manager.handleTouch(touchpos.x, touchpos.y);
		
		}
		return false;
	}

	private void ExitGame() {
		Message exitMessage = new Message();
		getGameHandler().sendMessage(exitMessage);
	}

	private Handler getGameHandler() {
		return iGame.getHandler();
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		Vector3 touchpos = new Vector3();
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		
		if(isTouch){
		C.touch_home = false;
		Manager.handleDrag(touchpos.x, touchpos.y);
		}
		
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	public void StopGame() {
		System.out.println("Game Stopped");
		
	}

	public void setIGame(IGameOneDraw iGame) {
		this.iGame = iGame;
	}

	/**
	 * Clearing gamepaused lets render post time messages again.
	 */
	public void gameResume() {
		
		if (tManager != null)
			tManager.resume();
		gamepaused = false;
	}

	/**
	 * Setting gamepaused stops render from posting time messages.
	 */
	public void gamePause() {

		if (tManager != null)
			tManager.pause();
		gamepaused = true;

	}

	

}
