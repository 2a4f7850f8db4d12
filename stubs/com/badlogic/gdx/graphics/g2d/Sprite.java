// Stand-in for libGDX (engine, renderer and Android backend are not rebuilt): only the members this game calls.
package com.badlogic.gdx.graphics.g2d;

/** A region with a place and a size; drawing it does nothing here. */
public class Sprite {
	private float x, y, width, height, originX, originY;

	public Sprite(TextureRegion region) {
		width = region.width;
		height = region.height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setBounds(float x, float y, float width, float height) {
		setPosition(x, y);
		setSize(width, height);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void draw(SpriteBatch batch) {
	}
}
