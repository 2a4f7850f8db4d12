// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
// There is no renderer here: a batch draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	public void begin() {
	}

	public void end() {
	}

	public void dispose() {
	}
}
