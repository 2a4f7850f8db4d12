/*
 * Runs one three-draw solitaire game inside libGDX. Each frame it draws the background and the
 * board, then checks the countdown, level-up and score. It reports these to the Android side as
 * Handler messages. The values for those messages are left in static fields of PreferenceManager
 * and C. The same listener receives touches, turns them into world coordinates and passes them to
 * the array manager. create must run before render or any input, and setIGame must run before the
 * first message is sent. The first message can already come from the first frame.
 */
package com.welritia.threedrawmode;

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

public class SolitaireThreeDraw implements ApplicationListener, InputProcessor {
	SolitaireArrayManagerThreeDraw Manager;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;
	private TextureRegion rgn;
	public TimeManager tManager;
	private Sprite background;
	AnimationHandler[] AnimationManager = new AnimationHandler[52];
	IGameThreeDraw iGame;
	long Score = 0;
	long oldScore = 0;
	int timeCounter = 0;
	private boolean gamepaused = false;
	boolean isTouch = true;
	FPSLogger Logger;
	int level;

	public void create() {
		Score = PreferenceManager.getScore();
		// The manager receives the stored level plus one, so a stored 2 plays level 3.
		level = PreferenceManager.getLevel()+1;
		isTouch = true;
		C.touch_home = true;		
		Manager = new SolitaireArrayManagerThreeDraw(Score ,level);
		// Clears the remaining time kept from an earlier level and seeds the shown score with the
		// loaded one before any frame runs.
		PreferenceManager.remainingtime=0;		
		PreferenceManager.tempScore = Score;
		// time manager
		tManager = new TimeManager();
		tManager.total = 900;		
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		Logger = new FPSLogger();
		Gdx.input.setInputProcessor(this);
		camera = new OrthographicCamera(w, h);
		// Sets the origin at the bottom left with y pointing up and one world unit per pixel. The
		// touch handlers unproject through this camera, so touch points match drawing coordinates.
		camera.setToOrtho(false, w, h);
		batch = new SpriteBatch();
		texture = new Texture(Gdx.files.internal("data/backplay.png"));
		texture.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		// The 1280x720 region is stretched to the screen size by setSize, whatever the screen's
		// aspect ratio.
		rgn = new TextureRegion(texture, 0, 0, 1280, 720);
		background = new Sprite(rgn);
		background.setSize(w, h);
		background.setPosition(0, 0);
	}
	public void dispose() {
		batch.dispose();
		texture.dispose();
		Manager.dispose();
	}

	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		background.draw(batch);
		// Once time runs out or the manager reports a level-up, only the background is drawn and
		// the clock and checks stop.
		if (!tManager.over && !Manager.levelup) { // if time is not over
			Manager.draw(batch);

			tManager.calculate();
			// rem is compared with the last value seen, so the time string and message are
			// produced only when the remaining value changes, not on every frame.
			if (timeCounter != tManager.rem) {
				timeCounter = tManager.rem;
				
				PreferenceManager.timeString = "Time: " + tManager.m1
						+ tManager.m2 + ":" + tManager.s1
						+ tManager.s2;
				// A negative last seconds digit marks the countdown finished, and the display
				// string is then replaced.
				if (tManager.s2 < 0) {
					tManager.over = true;
				}
				if (tManager.over) {
					PreferenceManager.timeString="00:00";
				}
				// While gamePause is in effect the string still updates, but no UPDATETIME message
				// is sent.
				if (!gamepaused) {
					sendTime();
				}
			}
			// Later frames skip this whole block while over stays true, so the game-over message
			// is not repeated.
			if (tManager.over) {
				sendGameOver();
			}
			if (Manager.GameUp()) {
				System.out.println("Game up called");
				sendGameUp();
			}
		}

		batch.end();
		// Runs on every frame, even after the board has stopped drawing.
		SetScores();
	}

	private void SetScores() {
		Score = Manager.Score;
		// Only increases are reported. For example, oldScore starts at 0, so a loaded score of 120
		// is sent on the first frame; a later drop to 100 sends nothing and oldScore stays 120.
		if (Score > oldScore) {
			oldScore = Score;
			PreferenceManager.tempScore = Score;
			sendScore();
		}
	}

	private void sendGameUp() {
		// Recomputed so remainingtime holds the value at the moment of level-up rather than the
		// value from the last frame.
		tManager.calculate();
		
		C.isLevelUp = true;
		PreferenceManager.remainingtime = tManager.rem;
		// Each message carries only its what code; the handler side gets the values through the
		// static fields set beforehand.
		Message levelUpMessage = new Message();
		levelUpMessage.what = EngineThreeDraw.LEVELUP;
		getGameHandler().sendMessage(levelUpMessage);
	}

	private void sendGameOver() {
		C.isGameOver = true;
		Message gameOverMessage = new Message();
		gameOverMessage.what = EngineThreeDraw.GAMEOVER;
		getGameHandler().sendMessage(gameOverMessage);
	}

	private void sendTime() {
		Message timeMessage = new Message();
		timeMessage.what = EngineThreeDraw.UPDATETIME;
		getGameHandler().sendMessage(timeMessage);
	}

	public void sendScore() {
		Message scoreMessage = new Message();
		scoreMessage.what = EngineThreeDraw.UPDATESCORE;
		getGameHandler().sendMessage(scoreMessage);
	}

	/**
	 * The null check allows this to be called before create.
	 */
	public void timePause() {
		if (tManager != null) {
			tManager.pause();
		}
	}

	public void timeResume() {
		if (tManager != null) {
			tManager.resume();
		}
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Reads the pointer position from Gdx.input instead of the parameters, and unproject flips
	 * y-down screen coordinates into the camera's y-up world. Unlike touchUp and touchDragged,
	 * this ignores isTouch. Returning false leaves the event unconsumed.
	 */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touchpos = new Vector3();
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		C.touch_home = false;
		Manager.handleTouchDown(touchpos.x, touchpos.y);
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Vector3 touchpos = new Vector3();
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		if (isTouch) {
			C.touch_home = true;
			Manager.handleTouch(touchpos.x, touchpos.y);
		}
		return false;
	}

	private void ExitGame() {
		Message exitMessage = new Message();
		getGameHandler().sendMessage(exitMessage);
	}

	/**
	 * Dereferences iGame, so setIGame must have been called before any send.
	 */
	private Handler getGameHandler() {
		return iGame.getHandler();
	}

	

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 touchpos = new Vector3();
		touchpos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchpos);
		if (isTouch) {
			C.touch_home = false;
			Manager.handleDrag(touchpos.x, touchpos.y);
		}
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}

	public void resize(int width, int height) {

	}

	public void pause() {

	}

	public void resume() {

	}

	public void StopGame() {
		System.out.println("Game Stopped");
	}

	public void setIGame(IGameThreeDraw iGame) {
		this.iGame = iGame;
	}

	public void gameResume() {
		if (tManager != null) {
			tManager.resume();
		}
		gamepaused = false;
	}

	/**
	 * Unlike timePause, this also sets gamepaused, which stops UPDATETIME messages in render.
	 */
	public void gamePause() {
		if (tManager != null) {
			tManager.pause();
		}
		gamepaused = true;
	}
}
