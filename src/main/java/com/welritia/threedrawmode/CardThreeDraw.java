/*
 * Holds one card's sprite, its size, its position and its Color and Value bytes, plus a status
 * code from EngineThreeDraw that decks read to choose between drawing the face and drawing the
 * back. Each position is kept both in the sprite and as whole-number x and y, which decks read
 * back for stacking and hit tests.
 */
package com.welritia.threedrawmode;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CardThreeDraw {

	int status = EngineThreeDraw.CLOSED;
	int x = 0;
	int y = 0;

	int xEnd = 0;
	int yEnd = 0;

	boolean isVisible = true;

	public Sprite image;
	float cardWidth = 0;
	float cardHeight = 0;

	Byte Color = 0;
	Byte Value = -1;

	CardThreeDraw(TextureRegion r, float w, float h, Byte Col, Byte Val,
			boolean vis) {

		isVisible = vis;
		image = new Sprite(r);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

		cardWidth = w;
		cardHeight = h;
		Color = Col;
		Value = Val;

	}

	/**
	 * Truncates w and h into x and y, so a card placed at 10.7 reports getx() of 10 while its
	 * sprite stays at 10.7.
	 */
	public void setPosition(float w, float h) {

		image.setBounds(w, h, cardWidth, cardHeight);
		x = (int) w;
		y = (int) h;

	}

	/**
	 * The new sprite keeps the region's own size rather than cardWidth and cardHeight until
	 * setSize or setPosition is called.
	 */
	public void setSprite(TextureRegion r) {
		image = new Sprite(r);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

	}

	public void setSize(float w, float h) {

		image.setSize(w, h);
		cardWidth = w;
		cardHeight = h;

	}

	public float getHeight() {
		return cardHeight;
	}

	public float getwidth() {
		return cardWidth;
	}

	public void draw(SpriteBatch batch) {
		image.draw(batch);
	}

	public int getx() {
		return x;
	}

	public int gety() {

		return y;
	}

}
