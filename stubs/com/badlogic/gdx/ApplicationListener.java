// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
