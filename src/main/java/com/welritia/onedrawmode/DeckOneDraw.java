/*
 * Holds one pile of up to 30 cards, lays each card out as it is inserted, and draws face-up cards
 * themselves or a shared back-side sprite for face-down ones. Counter is the index of the top card
 * (-1 when empty) and is shared by insert, remove, drag, reset and draw. Piles numbered below 7
 * cascade downward, and all others stack their cards on one spot. getTouchedCardCounter picks
 * selectedCard, which setDrag then uses to move that card and every card above it. Deck 100 draws
 * only its selected card plus one back image, and decks above 101 show a placeholder while they
 * hold at most one card.
 */
package com.welritia.onedrawmode;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DeckOneDraw{
	
	CardOneDraw[] card;
	float[] posy;
	float originX;
	
    float originY;
	
	float startingy;
	float posx;
	float increment = 0;
	/**
	 * Index of the top card; -1 means the pile is empty.
	 */
	int Counter = -1 ;
	int deckNo = 0 ;
	
	Texture topCard;
	TextureRegion topRegion;

	Sprite topSprite;
	
	Texture darkCard;
	TextureRegion darkRegion;
	Sprite darksprite;
	
	
	/**
	 * -1 means no card is selected.
	 */
	int selectedCard = -1;
	
	/**
	 * Number of face-down cards a cascading pile (deckNo below 7) gets from insertCard.
	 */
	int closeCounter = -1;
	int cardWidth;
	int cardHeight;
	CardOneDraw tempCard;
	
	DeckOneDraw(int no, float x,float y,int c,int w,int h){
		card = new CardOneDraw[30];
		posy = new float[30];
		startingy=y;
		posx=x;
		deckNo=no;
		
		topCard = new Texture("data/backSide.png");
		topCard.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		topRegion = new TextureRegion(topCard, 0, 0, 114, 139);
		topSprite = new Sprite(topRegion);
		closeCounter = c;
		
		
		
		darkCard = new Texture("data/upcard.png");
		darkCard.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		darkRegion = new TextureRegion(darkCard, 0, 0, 112, 154);
		darksprite = new Sprite(darkRegion);
		cardWidth = w;
		cardHeight = h;
		
	}
	
	public void insertCard(CardOneDraw c){
		c.status = EngineOneDraw.OPENED;
		if(deckNo < 7){
			// Counter is tested before it is incremented, so with closeCounter 2 the inserts at
			// Counter -1, 0 and 1 give three closed cards, and the fourth card is opened.
			if ( Counter < closeCounter	)	{
				c.status = EngineOneDraw.CLOSED;
			}else{
				c.status = EngineOneDraw.OPENED;
			}
			
			Counter++;
			card[Counter] = c;
			if(Counter == 0){
				System.out.println("if............settin position in insertcard");
				card [Counter].setPosition (posx, startingy);	
			}else{
				
				System.out.println("settin position in insertcard");
			// A face-up card above leaves 30% of the card height showing, and a face-down one
			// leaves 10%; with height 100 the new card sits 30 or 10 below the previous card.
			if ( card [Counter-1].status==EngineOneDraw.OPENED  )	 {
				card [Counter].setPosition (posx, card[Counter-1].gety() - c.getHeight()*30.0f/100);
			}else{
				card [Counter].setPosition (posx, card[Counter-1].gety() - c.getHeight()*10.0f/100);
			}
			}
		}else{
			Counter++;
			card[Counter] = c;
			card [Counter].setPosition (posx, startingy);
		}
	}
	
	public void draw(SpriteBatch batch){
		
		 if(deckNo>101){
			 if (Counter <= 0)	{			// draw the empty placeholder spot
				 darksprite.setSize(cardWidth, cardHeight);
				 darksprite.setOrigin(topSprite.getWidth() / 2, topSprite.getHeight() /2);
				 darksprite.setPosition(posx, startingy);
				 darksprite.draw(batch);
			 }
		 }
		
		if(deckNo != 100){
			for (int i = 0; i <= Counter; i++) {
				if (card[i].status == EngineOneDraw.OPENED) {
					
				card[i].draw(batch);
				}else{
					
					topSprite.setSize(card[i].cardWidth, card[i].cardHeight);
					topSprite.setOrigin(topSprite.getWidth() / 2, topSprite.getHeight() /2);
					topSprite.setPosition(card[i].x,card[i].y);
					topSprite.draw(batch);
					
				}
				 
			}
		}else{
			if(selectedCard >=0)
				card[selectedCard].draw(batch);
			if(Counter>=0){
				topSprite.setSize(card[0].cardWidth, card[0].cardHeight);
				topSprite.setOrigin(topSprite.getWidth() / 2, topSprite.getHeight() /2);
				topSprite.setPosition(posx,startingy);
				topSprite.draw(batch);
			}
		}	
	
	}

	/**
	 * Pops the top card: Counter drops first, so Counter + 1 is the old top index.
	 */
	public CardOneDraw RemoveCard() {
		
			Counter--;
			return card[Counter + 1];								//we only want to return cards from the top
	
		
	}

	/**
	 * Scans from the top card down and takes the first card whose vertical span strictly contains
	 * originY, so overlapping cascades pick the upper card. The x coordinate is not checked, and
	 * selectedCard is left as it was when nothing matches. The parameters hide the fields of the
	 * same names.
	 */
	public void getTouchedCardCounter(float originX,float originY) {
		   for ( int i= Counter ; i>= 0; i--) {
			  if(originY > card[i].y && originY<card[i].y + card[i].cardHeight){
				  selectedCard = i;
				  break;
			  }
		  }	
		
	}

	/**
	 * The offsets are subtracted, so callers pass the previous pointer position minus the current
	 * one.
	 */
	public void setDrag(float x, float y) {
		if(selectedCard >=0 && selectedCard<=Counter){
		 for (int i = Counter; i >= selectedCard	; i--) {			//moves the selected card and all subsequent ones
			 card [i].setPosition (card [i].getx() - x,
					 card [i].gety() - y);
		 }
		}
		
	}
	/**
	 * Re-inserts every card in order from an empty pile, so insertCard recomputes each position
	 * and also resets each card's open or closed status from closeCounter.
	 */
	public void Reset(){
		
		CardOneDraw []tempCards = new CardOneDraw[30];
		
		int i;
		for(i=0;i<= Counter;i++){
			tempCards[i]=card[i];
		}
		Counter=-1;
		int tempCounter=i;
		for (i = 0; i < tempCounter; i++) {
			insertCard(tempCards[i]);
		
		}
	}
	/**
	 * Selects the top card and marks it as moving.
	 */
	public void selectCardForMove(){
			card[Counter].status = EngineOneDraw.MOVINGLEFTTORIGHT;
			selectedCard = Counter;
	}
}
