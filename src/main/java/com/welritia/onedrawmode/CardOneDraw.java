/*
 * Holds one card of the one-draw game: a sprite sized to the card, its status code (closed at
 * first), its colour and value bytes, and its integer position.
 */
package com.welritia.onedrawmode;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CardOneDraw {

	int status = EngineOneDraw.CLOSED;
	int x = 0;
	int y = 0;

	public Sprite image;
	float cardWidth = 0;
	float cardHeight = 0;

	Byte Color = 0;
	Byte Value = -1;

	CardOneDraw(TextureRegion r, float w, float h, Byte Col, Byte Val) {

		image = new Sprite(r);
		image.setSize(w, h);
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);

		cardWidth = w;
		cardHeight = h;
		Color = Col;
		Value = Val;

	}

	public void setPosition(float w, float h) {

		// setBounds also reapplies the stored card size; x and y keep the place cut toward zero,
		// so 12.7 becomes 12.
		image.setBounds(w, h, cardWidth, cardHeight);
		x = (int) w;
		y = (int) h;

	}

	public float getHeight() {
		return cardHeight;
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
