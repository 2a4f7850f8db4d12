// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
// The game view has no GL surface: once it has a size it creates the game, then renders it on
// every frame posted on the main looper and hands it its touches.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

public class AndroidApplication extends Activity {
	private static final long FRAME_MILLIS = 16;

	private ApplicationListener listener;
	private Gdx.Graphics graphics;
	private Gdx.Input input;
	private boolean created;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			listener.render();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		Gdx.graphics = graphics = new Gdx.Graphics();
		Gdx.input = input = new Gdx.Input();
		Gdx.files = new Gdx.Files(getAssets());
		return new GameView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (created) {
			handler.removeCallbacks(frame);
			listener.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (created) {
			listener.resume();
			handler.post(frame);
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		if (created) {
			listener.dispose();
		}
		super.onDestroy();
	}

	private class GameView extends View {
		GameView() {
			super(AndroidApplication.this);
		}

		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			graphics.width = width;
			graphics.height = height;
			if (!created) {
				created = true;
				listener.create();
				handler.post(frame);
			}
			listener.resize(width, height);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			InputProcessor processor = input.processor;
			if (processor == null) {
				return true;
			}
			input.x = (int) event.getX();
			input.y = (int) event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				processor.touchDown(input.x, input.y, 0, 0);
				break;
			case MotionEvent.ACTION_MOVE:
				processor.touchDragged(input.x, input.y, 0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				processor.touchUp(input.x, input.y, 0, 0);
				break;
			}
			return true;
		}
	}
}
