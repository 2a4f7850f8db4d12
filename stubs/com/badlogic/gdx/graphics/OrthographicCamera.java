// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

/** A camera over a viewport whose origin is the bottom left corner (top left when y is down). */
public class OrthographicCamera {
	private float viewportWidth, viewportHeight;
	private boolean yDown;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	public void setToOrtho(boolean yDown, float viewportWidth, float viewportHeight) {
		this.yDown = yDown;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** Turns a screen point (y down) into a world point. */
	public Vector3 unproject(Vector3 screen) {
		float y = yDown ? screen.y : Gdx.graphics.getHeight() - screen.y;
		screen.x = screen.x * viewportWidth / Gdx.graphics.getWidth();
		screen.y = y * viewportHeight / Gdx.graphics.getHeight();
		return screen;
	}
}
