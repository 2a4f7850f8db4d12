// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.graphics.GL20;

import java.io.IOException;
import java.io.InputStream;

/** The engine's globals, set by the Android backend when it makes the game view. */
public class Gdx {
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL20 gl = new GL20();

	/** The game view's size in pixels. */
	public static class Graphics {
		public int width, height;

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}

	/** The last pointer position on the game view, y down, and who gets the touches. */
	public static class Input {
		public int x, y;
		public InputProcessor processor;

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}
	}

	/** Internal files are the app's assets. */
	public static class Files {
		private final AssetManager assets;

		public Files(AssetManager assets) {
			this.assets = assets;
		}

		public FileHandle internal(String path) {
			return new FileHandle(assets, path);
		}
	}

	public static class FileHandle {
		private final AssetManager assets;
		private final String path;

		FileHandle(AssetManager assets, String path) {
			this.assets = assets;
			this.path = path;
		}

		public InputStream read() {
			try {
				return assets.open(path);
			} catch (IOException e) {
				throw new RuntimeException("File not found: " + path, e);
			}
		}
	}
}
