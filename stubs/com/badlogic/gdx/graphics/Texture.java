// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
// Nothing is uploaded to a GPU: the texture only opens its file, and fails as the engine does
// when the file is missing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Gdx.FileHandle;

import java.io.IOException;

public class Texture {
	public enum TextureFilter {
		Linear
	}

	public Texture(String internalPath) {
		this(Gdx.files.internal(internalPath));
	}

	public Texture(FileHandle file) {
		try {
			file.read().close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public void dispose() {
	}
}
