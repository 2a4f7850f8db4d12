package com.welritia.onedrawmode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

import utility.Music_Manager;

/*
 * This is main solitaire Array Manager
 * EngineOneDraw holds the card open status.
 * 
 * In main deck 7->full.
 *                deck 8->empty. 
 *               deck 9,10,11,12 top deck
 *               deck 0,1,2,3,4,5,6 for 1st and 2nd deck and continuous others.
 */


public class SolitaireArrayManagerOneDraw {

	/**
	 * Never assigned.
	 */
	CardOneDraw tempCard; // to temporary store the information of the searched card.
	Texture kali,chirkut,fuli,lal;
	CardOneDraw[] card = new CardOneDraw[52]; // array of total 52 cards
	CardOneDraw[] MovingCards = new CardOneDraw[10];
	TextureRegion  totalR [] = new TextureRegion[52];
	TextureRegion rg;
	int texheight = 142;
	Sprite sprt;
	int width = 0;
	int height = 0;
	int movingCounter = -1;
	int deckNo = -1; // the deck number along which card moves.
	int level = 0; // current level number of the game.
	DeckOneDraw[] deck = new DeckOneDraw[13]; // the total 13 decks, 
	                                        // 7 decks, 4 card decks, drawn deck and main deck.
	boolean Drag = false;
	float originX = 0,  originY = 0;
	long Score = 0;
	Boolean levelup = false;
	Random rand = new Random();
	 Texture darkCard;
	 TextureRegion darkRegion;
	 Sprite darksprite;
	int sourcex,sourcey;
int desty;

	/**
	 * Order matters: textures before regions, since regions slice them; regions before cards,
	 * since loadCards reads totalR. Example at 1280x720: height = 720/6 = 120, width = 120*100/136
	 * = 88, incx = 1280/7 = 182.
	 */
	SolitaireArrayManagerOneDraw(long Score, int level) {

		loadTextures();
		loadRegions();
		
		darkCard = new Texture("data/upcard.png");
    	darkCard.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    	darkRegion = new TextureRegion(darkCard,0,0,117,154);
    	darksprite = new Sprite(darkRegion);
		
		this.Score = Score;
		this.level = level;
		height = Gdx.graphics.getHeight() / 6;
		width = (height * 100) / 136;
		int incx = Gdx.graphics.getWidth() / 7;
		
		// initializing deck (1st and 2nd deck)
		for (int i = 0; i < 7; i++) {

			// Column i sits at x = width/2 + i*incx (44, 226, ... 1136 in the example) and y = 53%
			// of screen height (381).
			deck[i] = new DeckOneDraw(	i,
										width / 2 + i * incx,
										(Gdx.graphics.getHeight() * 53) / 100,
										i-1,
										width, height);

		}
		sourcex = width;
	 // Top row y = screen height - 1.7 card heights: 720 - 204 = 516 in the example.
	 sourcey = (int) (Gdx.graphics.getHeight()-height*1.7);	
		desty = sourcey;

		// main deck, open deck and the four top decks
		deck[7] = new DeckOneDraw(100,	deck[0].posx,	sourcey,-1, width, height);
		deck[8] = new DeckOneDraw(101,	deck[1].posx,	sourcey,-1, width, height);

		deck[9] = new DeckOneDraw(102, deck[3].posx,	sourcey,-1, width, height);
		deck[10] = new DeckOneDraw(103, deck[4].posx,	sourcey,-1, width, height);
		deck[11] = new DeckOneDraw(104,	deck[5].posx,	sourcey,-1, width, height);
		deck[12] = new DeckOneDraw(105,	deck[6].posx,	sourcey,-1, width, height);

		loadCards();
		setCards();	
	}

	/*
	 * setting cards to first 7 decks arranged as the upper value based on the
	 * counter, the rest go to the main deck
	 */
	private void setCards() {
		// Column i gets i+1 cards, using 1+2+...+7 = 28 cards. The remaining 24 (indices 28..51)
		// go to the main deck. card[] must already be filled by loadCards.
		int temp = 0;
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j <= i; j++) {
				System.out.println("setcard..."+j);
				deck[i].insertCard(card[temp++]);
			}
		}

		for (; temp < 52; temp++) {
			System.out.println("setcard...");
		deck[7].insertCard(card[temp]);
		}
	}

	/*
	 * shuffling the cards using random values, checking whether they are allocated or not
	 */
	private void loadCards() {

		Boolean[] allocated = new Boolean[52]; // total 52 cards

		for (int i = 0; i < 52; i++) {
			allocated[i] = false;
		}

		

		// Redraws until it hits an unused index. This always ends, because one index stays free
		// for each of the 52 picks.
		int temp;
		for (int i = 0; i < 52; i++) {

			// pick a random card that is not allocated yet
			for (temp = rand.nextInt(52); allocated[temp]; temp = rand.nextInt(52)) {
			}
			// card value from 13 down to 1
			Byte Value = (byte) (13 - (temp % 13));
			Byte ColorType;

			// Colour codes follow the sheet order in loadRegions: 0-12 kali, 13-25 fuli, 26-38
			// chirkut, 39-51 lal. valid pairs codes 1/2 against 3/4.
			if (temp < 13) {
				ColorType = 1; // kali
			}

			else if (temp < 13 * 2)

			{
				ColorType = 2; // fuli
			}

			else if (temp < 13 * 3) {
				ColorType = 3; // chirkut
			} else {
				ColorType = 4; // lal
			}
			card[i] = new CardOneDraw(totalR[temp], width, height, ColorType, Value);
			allocated[temp] = true;
		}
	}

	private void loadTextures() {
		
		kali = new Texture(Gdx.files.internal("data/kali1.png"));
		chirkut = new Texture(Gdx.files.internal("data/chirkut1.png"));
		fuli = new Texture(Gdx.files.internal("data/fuli1.png"));
		lal = new Texture(Gdx.files.internal("data/lal1.png"));
		kali.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		chirkut.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		fuli.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		lal.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public void dispose() {
		kali.dispose();
		chirkut.dispose();
		fuli.dispose();
		lal.dispose();
		darkCard.dispose();
		for (int i = 0; i < 13; i++) {
			deck[i].topCard.dispose();
			deck[i].darkCard.dispose();
		}
	}
	

	/**
	 * Each sheet is a single column of 13 frames, 117x142. Frame r starts at y = r*142, so a sheet
	 * must be at least 13*142 = 1846 px tall.
	 */
	private void loadRegions() {
		// slicing the images for making 52 cards
		int row = 0;
		for (int i = 0; i < 13; i++) {
			totalR[i] = new TextureRegion(kali, 0, row * texheight, 117, 142);
			row++;
		}

		row = 0;
		for (int i = 13; i < 2 * 13; i++) {
			totalR[i] = new TextureRegion(fuli, 0, row * texheight, 117, 142);
			row++;
		}

		row = 0;
		for (int i = 13*2; i < 3 * 13; i++) {
			totalR[i] = new TextureRegion(chirkut, 0, row * texheight, 117, 142);
			row++;
		}

		row = 0;
		for (int i = 13*3; i < 4 * 13; i++) {
			totalR[i] = new TextureRegion(lal, 0, row * texheight, 117, 142);
			row++;
		}
	}
	public void draw(SpriteBatch batch) { // The main game draw method

		// The empty slot image is drawn before deck[7], so the deck's cards cover it.
		if(deck[7].Counter<=0)
		{		
		
			 darksprite.setSize(width, height);
			 
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[7].posx,sourcey);
		 
		 darksprite.draw(batch);
		}
		deck[8].draw(batch); // for displaying open deck 
		deck[7].draw(batch);
		
		// Slot images are drawn under all seven columns so that empty columns still show a place.
		darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[0].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[1].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[2].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[3].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[4].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[5].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);
		 darksprite.setSize(width, height);
		 darksprite.setOrigin(darksprite.getWidth() / 2, darksprite.getHeight() / 2);
		 darksprite.setPosition(deck[6].posx,(Gdx.graphics.getHeight() * 53) / 100);
		 darksprite.draw(batch);

		// slide the selected main deck card towards the open deck
		if(deck[7].selectedCard>=0)
		{
			int temp=deck[7].card[deck[7].selectedCard].x;
			if(temp>=deck[8].posx)
			{
				MoveCards(7,8);
		    	deck[7].selectedCard=-1;
		    	System.out.println("testing if");
			}
			else 
			{
				deck[7].card[deck[7].selectedCard].x=deck[7].card[deck[7].selectedCard].x+width/10;
				deck[7].card[deck[7].selectedCard].setPosition(deck[7].card[deck[7].selectedCard].x,
						deck[7].card[deck[7].selectedCard].y);
			}
		}

		// Decks 7 and 8 were already drawn. The touched deck is skipped here so it can be drawn
		// last and overlap the others.
		for (int i = 0; i < 13; i++) {
			if (i != 7 && i != 8 && deckNo != i) {
				deck[i].draw(batch);
			}
		}
		if (deckNo >= 0) { 
			deck[deckNo].draw(batch);
		} // the touched deck is drawn on top
	} // draw method ends here

	
	
	public void handleTouch(float x, float y) {
		
		// Runs on release. Its hit area reaches lower than findTouchedDeck so a card can be
		// dropped over the body of the top card.
		int deckCode = findTouchedDeckForDrag(x, y); // finding the selected
														// deck

		// an invalid deck
		if (deckCode == -1) {} 
		else if (deckCode == 7) { // touching the main deck

			System.out.println("from handele touch deck[sourcedeckno] selectedcard .."+deck[7].selectedCard);
			System.out.println("from handle touch deck[sourcedeckno] counter .."+deck[7].Counter);
			// Cards left: select one, and the slide in draw does the rest. Main deck empty and
			// open deck not empty: put the open cards back.
			if (deck[7].Counter >= 0) { // there are some deal card
			deck[7].selectCardForMove();
			
       	
       	Music_Manager.play_Tap();
			}			
			 else if(deck[8].Counter >= 0)
			{ // move the open cards back to the main deck
				shuffledeck();
				Music_Manager.play_swap();
			}

		}

		// deckCode is a valid deck and it is touched second time
		else if (deckCode == deckNo) {
			deck[deckCode].Reset();
		}

		// deckCode is a valid deck but it is not the same as before
		// main deck is not involved
		else if ((deckNo != 7) && (deckCode != 8)
				&& (deckNo != -1) && (deckCode != -1)
				&& (deck[deckNo].selectedCard != -1)) {
			if (valid(deckNo, deckCode)) {

				// no score for moving between top decks
				if ((deckNo >= 9) && (deckNo <= 12)) {
					// A move earns 25, except a move from one top deck to another.
					if ((deckCode < 9) || (deckCode > 12)) {
						Score += 25;
					}
				} else {
					Score += 25;
				}

				MoveCards(deckNo, deckCode);
				checkOpen(deckNo);
				Music_Manager.play_Tap();

			}
		}
		// The source is always reset and deckNo cleared, so the next touch-down starts from
		// nothing.
		if(deckNo>=0)
		{System.out.println("reset calle from...handle touch...");
			deck[deckNo].Reset();
			}
		deckNo = -1;
	}

	private void checkOpen(int deckNo) { // make a top card open after
											// moveCards are done.
		if((deck[deckNo].closeCounter!=-1)&&(deck[deckNo].Counter!=-1))
		{
		
		// When the top card is the last closed one, it is opened and the closed range shrinks by
		// one. Empty decks (-1) are skipped.
		if ((deck[deckNo].closeCounter) == (deck[deckNo].Counter)) {
			deck[deckNo].closeCounter--; 
			deck[deckNo].card[deck[deckNo].Counter].status = EngineOneDraw.OPENED;
		}
	}
	}

	/**
	 * Expects deck[sourcedeckNo].selectedCard >= 0. Only the selected card is checked, not the
	 * cards above it; a top deck takes only a top card.
	 */
	private boolean valid(int sourcedeckNo, int destinationdeckNo) {

		if (sourcedeckNo == -1 ||destinationdeckNo == -1)return false;
			
		// to one of the 7 lower decks: only a king on an empty deck,
		// otherwise one lower value and other colour
		if (destinationdeckNo < 7) {

			if (deck[destinationdeckNo].Counter == -1 && sourcedeckNo!=-1) {
				return deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Value.byteValue() == 13;
			} else { // deck not null
				return ((deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Value.byteValue()) == (deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Value.byteValue() - 1))

						&& (((deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Color.byteValue() == 1 || deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Color.byteValue() == 2) && (deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Color.byteValue() == 3 || deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Color.byteValue() == 4))
						|| ((deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Color.byteValue() == 3 || deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Color.byteValue() == 4)
						&& (deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Color.byteValue() == 1 || deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Color.byteValue() == 2)));
			}
		} else { // to a top deck: only an ace on an empty deck,
					// otherwise one higher value and same colour
			if (deck[sourcedeckNo].selectedCard != deck[sourcedeckNo].Counter) return false;

			if (deck[destinationdeckNo].Counter == -1) {
				return deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Value.byteValue() == 1;
			} else {
				return ((deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Value.byteValue()) == (deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Value
						.byteValue() + 1))
						&& (deck[sourcedeckNo].card[deck[sourcedeckNo].selectedCard].Color == deck[destinationdeckNo].card[deck[destinationdeckNo].Counter].Color);
			}
		}

	}

	private void MoveCards(int sourcedeckNo, int destinationdeckNo) {
		if(sourcedeckNo<0 || sourcedeckNo>12 || destinationdeckNo<0 || sourcedeckNo>12)return;
		int temp = 0;
		System.out.println("deck[sourcedeckno] selectedcard .."+deck[sourcedeckNo].selectedCard);
		System.out.println("deck[sourcedeckno] counter .."+deck[sourcedeckNo].Counter);
		// Moves from the selected card up to the top in order, so the stack keeps its order.
		// Example: selectedCard 3 and Counter 5 moves 3 cards and leaves Counter at 2.
		for (int j = deck[sourcedeckNo].selectedCard; j <= deck[sourcedeckNo].Counter; j++) {
			System.out.println("movecard for..."+j);
			deck[destinationdeckNo].insertCard(deck[sourcedeckNo].card[j]);
			temp++;
		}
		deck[sourcedeckNo].Counter = deck[sourcedeckNo].Counter - temp;
	}

	public void handleTouchDown(float x, float y) {

		originX = x;
		originY = y;
		
		int deckCode = findTouchedDeck(originX, originY);
		System.out.println("deck code is..."+deckCode);
		// Touches off any deck or on an empty deck do not set deckNo, so handleDrag and
		// handleTouch ignore them.
		if(deckCode==-1||deck[deckCode].Counter<0)return;
		deckNo = deckCode;

		// touched deck is a valid deck in the game and not the main deck
		if (deckCode != 7) {
			System.out.println("drag code not 7");
			deck[deckCode].getTouchedCardCounter(originX, originY);
		}

		// Only a face-up card (above closeCounter) can be dragged. Otherwise selectedCard is
		// cleared, which blocks the move branch in handleTouch.
		if (deck[deckCode].selectedCard > deck[deckCode].closeCounter) {
			// after touch on a upright front card drag should be done.
			System.out.println("drag true");
			Drag = true;
		} else {
			System.out.println("drag false");
			Drag = false;
			deck[deckCode].selectedCard = -1; // if its not a upright or visible
			// card
		}
	}

	public void handleDrag(float x, float y) {
		if (Drag) {
			
			// The delta is old minus new, and the origin is updated each time, so setDrag gets
			// step-by-step offsets.
			int tempx = (int) (originX - x);
			int tempy = (int) (originY - y);
			originX = x;
			originY = y;

			if (deckNo < 13 && deckNo >= 0 && deckNo!=7 && deck[deckNo].Counter>=0)
				deck[deckNo].setDrag(tempx, tempy);
		}
	}

	public int findTouchedDeck(float originX, float originY) {

		int deckCode = -1,i=0;

		for (i=0; i < 13; i++) {
			
			// The horizontal hit area extends width/3 on each side, from posx-29 to posx+117 in
			// the example. The first match in index order wins.
			if (originX >= (deck[i].posx - (width / 3))
					&& originX <= (deck[i].posx + width + (width / 3))) { // checking
																			// if
																			// originX
																			// is
																			// inside
																			// the
																			// selected
																			// deck

				
				float startY = deck[i].startingy;
				float endY;
				if (deck[i].Counter >= 0) {
					endY = deck[i].card[deck[i].Counter].y;
				} else {
					endY = deck[i].startingy;
				}

				if (originY <= (startY + height) && originY >= (endY - (height / 3))) {
					// if touch is down within the heights of the card
					deckCode = i;
					break;
				}

			}

		}
		return deckCode;
	}

	public int findTouchedDeckForDrag(float originX, float originY) {
		
		int deckCode = -1;
		for (int i = 0; i < 13; i++) {
			
			if (originX >= (deck[i].posx - (width / 3))
					&& originX <= (deck[i].posx + width + (width / 3))) {

				float endY;

				float startY = deck[i].startingy;
				if (deck[i].Counter >= 0) {
					endY = deck[i].card[deck[i].Counter].y - height;
				} else {
					endY = deck[i].startingy;
				}

				if (originY <= (startY + height) && originY >= (endY - (height / 3))) {
					deckCode = i;
					break;
				}

			}

		}
		return deckCode;
	}

	/**
	 * Walks the open deck from the top down, so the last opened card goes in first and the earlier
	 * order comes back.
	 */
	public void shuffledeck() { // moves the open deck back to the main deck
		for (int i = deck[8].Counter; i >= 0; i--) {
			System.out.println("shuffledeck..."+i);
			deck[7].insertCard(deck[8].card[i]);
		}
		deck[8].Counter = -1;
	}

	
	/**
	 * True only when every top deck holds at least two cards with a 13 on top. It also sets
	 * levelup, which stops render drawing the game.
	 */
	public boolean GameUp() //game up if last four deck is not empty and each deck top value=13
	{
		boolean result= false;
		for(int i=9;i<=12;i++)
		{
			if(	deck[i].Counter>0){if(deck[i].card[deck[i].Counter].Value.byteValue()!=13)return result;}
			else return result;
				
			}
		levelup = true;
		result = true;
		return result;
	}

}
