// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
// There is no GL context here: clearing the screen does nothing.
package com.badlogic.gdx.graphics;

public class GL20 {
	public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glClear(int mask) {
	}
}
