// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
package com.badlogic.gdx.graphics;

public class FPSLogger {
}
