// Stand-in for libGDX (not the engine): only the members this game calls.
package com.badlogic.gdx.graphics;

public class FPSLogger {
}
