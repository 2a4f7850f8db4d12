// Stand-in for libGDX (not the engine): only the members this game calls.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
}
