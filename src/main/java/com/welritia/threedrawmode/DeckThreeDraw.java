/*
 * Keeps up to 30 cards as a stack indexed 0..Counter and draws them: face-up cards with their own
 * sprite, closed cards with one shared back sprite. insertCard lays cards out by deckNo: below 7
 * they fan downward from the origin, otherwise every card sits at the origin. A touch first sets
 * selectedCard through getTouchedCardCounter, and setDrag then moves that card and every card
 * above it. Reset re-inserts all cards so their status and layout are worked out again from
 * closeCounter.
 */
package com.welritia.threedrawmode;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DeckThreeDraw {
	float originX;
	float originY;

	CardThreeDraw tempCard;
	/**
	 * Capacity is 30; Counter indexes the top card and is -1 when the deck is empty.
	 */
	CardThreeDraw card[] = new CardThreeDraw[30];
	float posy[] = new float[30];
	float increment = 0.0f;

	int Counter = -1;
	int deckNo = 0;

	int selectedCard = -1;
	/**
	 * Cards inserted while Counter is below this value are closed; with c = 2, indices 0, 1 and 2
	 * are closed and index 3 onward is opened.
	 */
	int closeCounter = -1;

	float startingy;
	float posx;

	Texture topCard;
	TextureRegion topRegion;
	Sprite topSprite;

	Texture darkCard;
	TextureRegion darkRegion;
	Sprite darksprite;

	int cardWidth;
	int cardHeight;

	DeckThreeDraw(int no, float x, float y, int c, int w, int h) {
		startingy = y;
		posx = x;
		deckNo = no;

		// initialize the texture and texture region for cards
		topCard = new Texture("data/backSide.png");
		topCard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		topRegion = new TextureRegion(topCard, 0, 0, 114, 139);
		topSprite = new Sprite(topRegion);
		closeCounter = c;

		darkCard = new Texture("data/upcard.png");
		darkCard.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		darkRegion = new TextureRegion(darkCard, 0, 0, 112, 154);
		darksprite = new Sprite(darkRegion);

		cardWidth = w;
		cardHeight = h;
	}

	public void insertCard(CardThreeDraw c) {
		c.status = EngineThreeDraw.OPENED;
		if (deckNo < 7) {
			if (Counter < closeCounter) {
				c.status = EngineThreeDraw.CLOSED;
			} else
				c.status = EngineThreeDraw.OPENED;

			Counter++;
			card[Counter] = c;

			if (Counter == 0) {
				System.out.println("if............settin position in insertcard");
				card[Counter].setPosition(posx, startingy);
			} else {
				System.out.println("settin position in insertcard");
				// An open card above shifts the new card down by 30% of its height, a closed one
				// by 10%; with height 100 below a card at y 500 the new y is 470 or 490.
				if (card[Counter - 1].status == EngineThreeDraw.OPENED) {

					card[Counter].setPosition(
							posx,
							card[Counter - 1].gety() - c.getHeight() * 30
									/ 100.0f);
				} else {

					card[Counter].setPosition(
							posx,
							card[Counter - 1].gety() - c.getHeight() * 10
									/ 100.0f);
				}
			}

		} else {
			Counter++;
			card[Counter] = c;
			card[Counter].setPosition(posx, startingy);
		}

	}

	public void draw(SpriteBatch batch) {

		// Decks numbered above 101, except 106 and 107, show the upcard placeholder at the origin
		// while they hold at most one card.
		if (deckNo > 101 && Counter <= 0 && deckNo != 106 && deckNo != 107) {

			darksprite.setSize(cardWidth, cardHeight);
			darksprite.setOrigin(topSprite.getWidth() / 2,
					topSprite.getHeight() / 2);

			darksprite.setPosition(posx, startingy);
			darksprite.draw(batch);

		}
		if (deckNo != 100) {
			for (int i = 0; i <= Counter; i++) {

				if (card[i].status == EngineThreeDraw.OPENED) {
					if (card[i].isVisible)
						card[i].draw(batch);
				} else if (card[i].status != EngineThreeDraw.TEMPCLOSED) {

					topSprite.setSize(card[i].cardWidth, card[i].cardHeight);
					topSprite.setOrigin(topSprite.getWidth() / 2,
							topSprite.getHeight() / 2);

					topSprite.setPosition(card[i].x, card[i].y);
					topSprite.draw(batch);
				}
			}

		} else {
			// Deck 100 shows only the selected card and up to two cards below it, plus one back
			// sprite at the origin while any card remains.
			if (selectedCard - 2 >= 0)
				card[selectedCard - 2].draw(batch);
			if (selectedCard - 1 >= 0)
				card[selectedCard - 1].draw(batch);
			if (selectedCard >= 0)
				card[selectedCard].draw(batch);
			if (Counter >= 0) {

				topSprite.setSize(card[0].cardWidth, card[0].cardHeight);
				topSprite.setOrigin(topSprite.getWidth() / 2, topSprite.getHeight() / 2);
						
				topSprite.setPosition(posx, startingy);
				topSprite.draw(batch);
			}

		}

	}

	/**
	 * Decrements first and then returns the slot just vacated, which was the top card; the array
	 * still references it.
	 */
	public CardThreeDraw RemoveCard() {
		Counter--;
		return card[Counter + 1];

	}

	/**
	 * Scans from the top down so the upper of two overlapping cards wins; only y is tested, and
	 * selectedCard keeps its old value when no card matches.
	 */
	public void getTouchedCardCounter(float originX, float originY) {
		for (int i = Counter; i >= 0; i--) {

			if (originY > card[i].y
					&& originY < card[i].y + card[i].cardHeight) {
				selectedCard = i;
				break;
			}
		}

	}

	/**
	 * Subtracts the deltas from the selected card and from every card above it, so the dragged run
	 * moves as one.
	 */
	public void setDrag(float x, float y) {

		if (selectedCard >= 0 && selectedCard <= Counter) {

			for (int i = Counter; i >= selectedCard; i--) {
				card[i].setPosition(card[i].getx() - x, card[i].gety() - y);
			}

		}
	}

	/**
	 * After the copy loop, i equals the old Counter + 1, the number of cards saved; re-inserting
	 * them recomputes open or closed status and the fanned positions.
	 */
	public void Reset() {
		CardThreeDraw tempCards[] = new CardThreeDraw[30];

		int i;
		for (i = 0; i <= Counter; i++) {
			tempCards[i] = card[i];
		}
		Counter = -1;

		int tempCounter = i; // number of saved cards

		for (i = 0; i < tempCounter; i++) {
			insertCard(tempCards[i]);
		}

	}

	/**
	 * Needs at least one card, since it indexes card[Counter].
	 */
	public void selectCardForMove() {

		card[Counter].status = EngineThreeDraw.MOVINGLEFTTORIGHT;
		selectedCard = Counter;

	}

}
