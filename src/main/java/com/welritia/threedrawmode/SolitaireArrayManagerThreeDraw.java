/*
 * Runs the table for a three-card-draw solitaire game drawn with libGDX: it slices the card face
 * textures, shuffles 52 cards, deals them into fifteen piles and draws them each frame. Piles 0–6
 * are the tableau, 7 the stock, 8, 13 and 14 the three fanned waste slots, and 9–12 the
 * foundations. A gesture runs as handleTouchDown, then handleDrag, then handleTouch.
 * handleTouchDown picks the source pile into deckNo and may set Drag; handleDrag shifts the picked
 * cards; handleTouch checks the drop with valid, moves and scores, or on the stock deals or
 * recycles, and finally clears deckNo. After a stock tap, draw slides the stock's selected card
 * and the two below it a step each frame, and once the selected card reaches pile 8's x it moves
 * them into 8, 13 and 14.
 */
package com.welritia.threedrawmode;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Random;

import utility.Music_Manager;

public class SolitaireArrayManagerThreeDraw  {
	/**
	 * Four face textures; loadRegions cuts each into 13 regions stacked texheight pixels apart,
	 * one per value.
	 */
	Texture kali,chirkut,fuli,lal;

	/**
	 * The 52 cards in shuffled order, filled by loadCards and dealt from index 0 upward by
	 * setCards.
	 */
	CardThreeDraw []card=new CardThreeDraw[52];
	CardThreeDraw []MovingCards=new CardThreeDraw[10];

	/**
	 * Face regions indexed 0–51: index/13 picks the texture and index%13 the row, so loadCards can
	 * derive value and color group from the same index.
	 */
	TextureRegion [] totalR=new TextureRegion[52];

	int texheight=142;
	/**
	 * width and height are the card size in pixels, set in the constructor; deckNo is the pile
	 * picked by handleTouchDown, or -1 between gestures.
	 */
	int width=0,height=0,movingCounter=-1,deckNo=-1,level=0;

	/**
	 * Piles: 0–6 tableau, 7 stock, 8 waste top with 13 and 14 fanned left behind it, 9–12
	 * foundations.
	 */
	DeckThreeDraw []deck=new DeckThreeDraw[15];
	DeckThreeDraw []tempDeck=new DeckThreeDraw[3];

	/**
	 * sourcey is the y of the top row shared by stock, waste and foundations.
	 */
	int sourcex ,sourcey;

	int desty;

	int destx;

	TextureRegion rg;

	/**
	 * Set by handleTouchDown when the picked card may be dragged; handleDrag does nothing while it
	 * is false.
	 */
	boolean Drag=false;

	/**
	 * Last touch point; handleDrag moves cards by the change from it and then stores the new
	 * point.
	 */
	float originX=0,originY=0;

	/**
	 * Placeholder card image drawn in place of an empty stock and under each tableau column.
	 */
	Texture darkCard;

	TextureRegion darkRegion;

	Sprite darksprite;

	CardThreeDraw tempCard;

	/**
	 * Running score, seeded from the constructor and raised by 25 for scoring moves in
	 * handleTouch.
	 */
	long Score=0;

	/**
	 * levelup is set when GameUp finds every foundation complete; insideMove marks, within one
	 * handleTouch call, that a card left a waste pile.
	 */
	Boolean levelup=false,insideMove=false;

	Sprite sprt;

	Random rand=new Random();

	/**
	 * Order matters: textures before regions, which slice them; card size before loadCards, which
	 * sizes the cards; all piles before setCards deals into them. Example on a 1080-pixel-high
	 * screen: height = 180 and width = 180*100/136 = 132.
	 */
	SolitaireArrayManagerThreeDraw(long s,int l){

		loadTextures();
		loadRegions();

		darkCard=new Texture("data/upcard.png");

		darkCard.setFilter(TextureFilter.Linear,TextureFilter.Linear);

		darkRegion=new TextureRegion(darkCard,0,0,117, 154);

		darksprite=new Sprite(darkRegion);

		Score=s;
		level=l;

		height=Gdx.graphics.getHeight()/6;

		width=height*100/136;

		int incx=Gdx.graphics.getWidth()/7;

		for(int i=0;i<7;i++){
			// Tableau column i sits at i*incx + width/2 at 53% of screen height; e.g. on a
			// 1920-wide screen incx = 274, so column 2 starts at 548 + 66 = 614.
			deck[i]=new DeckThreeDraw(i,i*incx+width/2,Gdx.graphics.getHeight()*53/100,i-1,width,height);
		}

		sourcex=width;
		// 1.7 card heights below the top edge, shared by every top-row pile.
		sourcey=(int)(Gdx.graphics.getHeight()-height*1.7);
		desty=sourcey;

		// Stock above column 0, waste top one card width right of column 1, foundations above
		// columns 3 to 6.
		deck[7]= new DeckThreeDraw(100,deck[0].posx,sourcey ,-1,width,height);

		deck[8]=new DeckThreeDraw(101,deck[1].posx+width,sourcey,-1,width,height);

		deck[9]=new DeckThreeDraw(102,deck[3].posx,sourcey,-1,width,height);

		deck[10]=new DeckThreeDraw(103,deck[4].posx,sourcey,-1,width,height);

		deck[11]=new DeckThreeDraw(104,deck[5].posx,sourcey,-1,width,height);

		deck[12]=new DeckThreeDraw(105,deck[6].posx,sourcey,-1,width,height);

		// 13 and 14 each step width/3 left of the pile before, so the three waste cards overlap as
		// a fan.
		deck[13]=new DeckThreeDraw(106,deck[8].posx-width/3,sourcey,-1,width,height);

		deck[14]=new DeckThreeDraw(107,deck[13].posx-width/3,sourcey,-1,width,height);

		loadCards();
		setCards();
	}


	/**
	 * Deals card[0..27] so tableau column i gets i+1 cards, then the remaining 24 go to the stock.
	 */
	private void setCards() {
		int temp=0;
		for(int i=0;i<7;i++){
			for(int j=0;j<=i;j++){
				System.out.println("setcard..."+j);
				deck[i].insertCard(card[temp]);
				temp++;
			}
		}

		while(temp<52){


			System.out.println("setcard...");
			//loop to put rest of card
			deck[7].insertCard(card[temp]); //to stock yard
			temp++;
		}
	}


	/**
	 * Shuffles by drawing random indices and redrawing any already taken, so each of the 52
	 * regions is used once. The index also fixes the card: Value = 13 - index%13 and ColorType is
	 * index/13 + 1. Example: index 27 gives Value 13 - 1 = 12, ColorType 3 and the chirkut region
	 * in row 1.
	 */
	private void loadCards() {

		int temp;
		Boolean allocated[]=new Boolean[52];
		Byte ColorType,Value;

		for(int i=0;i<52;i++){
			allocated[i]=false;
		}

		for(int i=0;i<52;i++){
			temp=rand.nextInt(52);//random index 0 to 51 to get any card from array
			// Rejection loop: it ends once an unused index comes up, though late cards need more
			// retries.
			while(allocated[temp]) //check already card is allocated or not
				temp=rand.nextInt(52);
			Value=(byte) (13-((temp)%13));
			if(temp<13)
				ColorType=1;
			else if(temp<26)
				ColorType=2;
			else if(temp<39)
				ColorType=3;
			else
				ColorType=4;

			card[i]= new CardThreeDraw(totalR[temp],width,height,ColorType,Value,true);
			allocated[temp]=true;
		}
	}

	/**
	 * Linear filtering smooths the faces when they are scaled to the screen-derived card size.
	 */
	private void loadTextures() {

		kali=new Texture(Gdx.files.internal("data/kali1.png"));
		chirkut=new Texture(Gdx.files.internal("data/chirkut1.png"));
		fuli=new Texture(Gdx.files.internal("data/fuli1.png"));
		lal=new Texture(Gdx.files.internal("data/lal1.png"));

		kali.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		chirkut.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		fuli.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		lal.setFilter(TextureFilter.Linear, TextureFilter.Linear);

	}

	/**
	 * Releases the four face textures, the placeholder texture and each pile's topCard and
	 * darkCard.
	 */
	public void dispose(){


		kali.dispose();
		chirkut.dispose();
		fuli.dispose();
		lal.dispose();
		darkCard.dispose();
		for(int i=0;i<15;i++){
			deck[i].topCard.dispose();
			deck[i].darkCard.dispose();
		}

	}
	/**
	 * Rows run 0–12 inside each texture, each region 117 by 142 pixels.
	 */
	private void loadRegions() {
		int row=0;
		for(int i=0;i<13;i++){
			totalR[i]=new TextureRegion(kali, 0, texheight*row, 117, 142);
			row++;
		}

		row=0;

		for(int i=13;i<26;i++){
			totalR[i]=new TextureRegion(fuli, 0,texheight*row, 117, 142);
			row++;
		}
		row=0;
		for(int i=26;i<39;i++){
			totalR[i]=new TextureRegion(chirkut, 0, texheight*row, 117, 142);
			row++;
		}
		row=0;
		for(int i=39;i<52;i++){
			totalR[i]=new TextureRegion(lal, 0, texheight*row, 117, 142);
			row++;
		}
	}

	/**
	 * Drawing order sets the overlap, later draws appearing on top: the waste fan goes from 14 to
	 * 8 so pile 8 covers the others, placeholders go under the tableau before its piles, and the
	 * pile being dragged is drawn last.
	 */
	public void draw (SpriteBatch batch){
		// An empty stock shows the placeholder in its place.
		if(deck[7].Counter<=0){

			darksprite.setSize(width,height);

			darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

			darksprite.setPosition(deck[7].posx,sourcey);

			darksprite.draw(batch);
		}
		deck[14].draw(batch);
		deck[13].draw(batch);
		deck[8].draw(batch);
		deck[7].draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[0].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[1].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[2].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[3].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[4].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[5].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);

		darksprite.setSize(width,height);

		darksprite.setOrigin(darksprite.getWidth()/2,darksprite.getHeight()/2);

		darksprite.setPosition(deck[6].posx,Gdx.graphics.getHeight()*53/100);

		darksprite.draw(batch);


		// A stock card is selected: move it toward pile 8 a step per frame.
		if(deck[7].selectedCard>=0){
			int temp=deck[7].card[deck[7].selectedCard].x;
			// The arrival test uses the selected card only; once it arrives, it and any cards
			// above go to pile 8, then the cards one and two below it go to 13 and 14, each taking
			// one off the stock's Counter, and the selection is cleared so the animation stops.
			if(temp>=deck[8].posx) {

				MoveCards(7,8);
				MoveCards13(7,13);
				MoveCards14(7,14);
				deck[7].selectedCard=-1;

				System.out.println("testing if");


			}

			else {


				if (deck[7].Counter >= 0) {
					System.out.println("temp 1" + (deck[7].selectedCard - 2));
					if((deck[7].selectedCard - 2)>=0) {
						deck[7].card[deck[7].selectedCard - 2].x = deck[7].card[deck[7].selectedCard - 2].x + width / 13;

						deck[7].card[deck[7].selectedCard - 2].setPosition(deck[7].card[deck[7].selectedCard - 2].x, deck[7].card[deck[7].selectedCard - 2].y);
					}
				}

				if (deck[7].Counter - 1 >= 0) {
					System.out.println("temp 2" + (deck[7].selectedCard - 1));
					if((deck[7].selectedCard-1)>=0) {
						deck[7].card[deck[7].selectedCard - 1].x = deck[7].card[deck[7].selectedCard - 1].x + width / 12;

						deck[7].card[deck[7].selectedCard - 1].setPosition(deck[7].card[deck[7].selectedCard - 1].x, deck[7].card[deck[7].selectedCard - 1].y);
					}
				}

				deck[7].card[deck[7].selectedCard].x = deck[7].card[deck[7].selectedCard].x + width / 10;

				deck[7].card[deck[7].selectedCard].setPosition(deck[7].card[deck[7].selectedCard].x, deck[7].card[deck[7].selectedCard].y);
			}
		}

		// Decks 7 and 8 were drawn above, 13 and 14 fall outside the loop, and deckNo is skipped
		// here to be drawn last.
		for(int i=0;i<13;i++){

			if(i!=7 && i!=8 && deckNo!=i){

				deck[i].draw(batch);
			}

		}

		if(deckNo>=0){

			deck[deckNo].draw(batch);
		}

	}



	/**
	 * Handles release. The target comes from findTouchedDeckForDrag, which covers piles 0–12 only.
	 * Three cases: release on the stock (hide the waste, then deal or recycle), release on the
	 * source pile (Reset), or release on another pile (validate, score, move).
	 */
	public void handleTouch( float x, float y){

		int deckCode=findTouchedDeckForDrag(x, y);

		if(deckCode!=-1){
			// Stock tapped: every current waste card is hidden and marked TEMPCLOSED before new
			// cards are drawn or the waste is recycled.
			if(deckCode==7){
				for(int i=0;i<=deck[8].Counter;i++)
					deck[8].card[i].status=EngineThreeDraw.TEMPCLOSED;
				for(int i=0;i<=deck[13].Counter;i++)
					deck[13].card[i].status=EngineThreeDraw.TEMPCLOSED;
				for(int i=0;i<=deck[14].Counter;i++)
					deck[14].card[i].status=EngineThreeDraw.TEMPCLOSED;
				if(deck[8].Counter>=0)
					deck[8].card[deck[8].Counter].status=EngineThreeDraw.TEMPCLOSED;
				if(deck[13].Counter>=0)
					deck[13].card[deck[13].Counter].status=EngineThreeDraw.TEMPCLOSED;
				if(deck[14].Counter>=0)
					deck[14].card[deck[14].Counter].status=EngineThreeDraw.TEMPCLOSED;

				for(int i=0;i<=deck[8].Counter;i++)
					deck[8].card[i].isVisible=false;
				for(int i=0;i<=deck[13].Counter;i++)
					deck[13].card[i].isVisible=false;
				for(int i=0;i<=deck[14].Counter;i++)
					deck[14].card[i].isVisible=false;

				System.out.println("from handele touch deck[sourcedeckno] selectedcard .."+deck[7].selectedCard);
				System.out.println("from handle touch deck[sourcedeckno] counter .."+deck[7].Counter);
				// Non-empty stock: selectCardForMove is called and a tap sound plays; draw
				// animates whatever deck[7].selectedCard then holds. An empty stock takes the
				// waste back through shuffledeck instead.
				if(deck[7].Counter>=0){

					deck[7].selectCardForMove();
					Music_Manager.play_Tap();
				}else{

					System.out.println("shuffledeck called");
					shuffledeck();
					Music_Manager.play_swap();
				}
			}else if(deckCode==deckNo){
				if(deckCode==8 || deckCode==13 || deckCode==14){
					System.out.println("ww");

					// A waste top still TEMPCLOSED is left alone; otherwise the pile is Reset.
					if(deck[deckCode].card[deck[deckCode].Counter].status==EngineThreeDraw.TEMPCLOSED){
						System.out.println("qq");
					}
					else{
						System.out.println("ee");
						deck[deckNo].Reset();
					}


				}
				else{
					System.out.println("rr");
					deck[deckCode].Reset();
				}
			}

			else{

				System.out.println("deck code is..."+deckCode);
				System.out.println("in else part...");

				// No move when the source is the stock, the target is a waste pile, or either side
				// is missing.
				if(deckNo==7 || deckCode==8 || deckCode==13 ||deckCode==14 || deckNo==-1 || deckCode==-1){

				}


				else if(deckNo!=-1 && deckCode!=-1){

					System.out.println("cond1...");

					if(deck[deckNo].selectedCard!=-1){

						System.out.println("cond2...");

						if(valid(deckNo, deckCode)){

							System.out.println("cond3...");
							///scoring
							if(deckNo>=9 && deckNo<=12 ){
								if(deckCode>=9 && deckCode<=12){

								}
								else {
									Score += 25;
								}
							}
							else{
								Score += 25;
							}

							MoveCards(deckNo, deckCode);

							// Remember that the source was a waste pile so its remaining cards are
							// hidden below.
							if(deckNo==8 || deckNo==13 ||deckNo==14 )
								insideMove=true;

							// Turns up the source's new top card if it was the last face-down one.
							checkOpen(deckNo);
							Music_Manager.play_Tap();
						}

					}

				}
			}

		}

		// The source pile is Reset whether or not cards moved.
		if(deckNo>=0){
			System.out.println("reset calle from...handle touch...");
			deck[deckNo].Reset();
		}

		System.out.println("inside move is..."+insideMove) ;

		System.out.println("hello......... deckno is...."+deckNo);
		// After a card leaves a waste pile, every card left in that pile is hidden and TEMPCLOSED,
		// and insideMove is cleared within the same call.
		if(insideMove==true && deckNo==8 ){
			insideMove=false;
					for(int i=0;i<=deck[deckNo].Counter;i++){
						deck[deckNo].card[i].isVisible=false;
						deck[deckNo].card[i].status=EngineThreeDraw.TEMPCLOSED;
					}
		}else if( insideMove==true && deckNo==13){
			insideMove=false;
			for(int i=0;i<=deck[deckNo].Counter;i++){
				deck[deckNo].card[i].isVisible=false;
				deck[deckNo].card[i].status=EngineThreeDraw.TEMPCLOSED;
			}
		}else if( insideMove==true && deckNo==14){
			insideMove=false;
			for(int i=0;i<=deck[deckNo].Counter;i++){
				deck[deckNo].card[i].isVisible=false;
				deck[deckNo].card[i].status=EngineThreeDraw.TEMPCLOSED;
			}
		}

		// Ends the gesture; the next handleTouchDown must pick a pile again.
		deckNo=-1;


	}

	/**
	 * closeCounter is the highest face-down index. If a move left exactly that card on top, it is
	 * set OPENED and closeCounter drops; e.g. Counter 2 with closeCounter 2 becomes closeCounter 1
	 * with card[2] open. An empty pile, or one with no hidden cards, is skipped.
	 */
	private void checkOpen(int deckNo) {

		if(deck[deckNo].closeCounter!=-1 && deck[deckNo].Counter!=-1){
			if(deck[deckNo].closeCounter == deck[deckNo].Counter){
				deck[deckNo].closeCounter--;
				deck[deckNo].card[deck[deckNo].Counter].status=EngineThreeDraw.OPENED;
			}
		}
	}






	/**
	 * Checks sdeck's selected card against ddeck's top card. Tableau targets (ddeck < 7) take a 13
	 * when empty, otherwise a value one lower from the other color group, the groups being Colors
	 * {1,2} and {3,4}; e.g. a 6 of Color 3 fits on a 7 of Color 1.
	 */
	private boolean valid(int sdeck,int ddeck){

		boolean result = false;
		if(sdeck == -1 || ddeck == -1){

		}
		else{

			if(ddeck<7){

				if(deck[ddeck].Counter==-1){
					if(sdeck!=-1)
						if(deck[sdeck].card[deck[sdeck].selectedCard].Value==13)
							result=true;
				}

				else if(((deck[sdeck].card[deck[sdeck].selectedCard].Value==deck[ddeck].card[deck[ddeck].Counter].Value-1)) && ((deck[sdeck].card[deck[sdeck].selectedCard].Color==1 || deck[sdeck].card[deck[sdeck].selectedCard].Color==2) && (deck[ddeck].card[deck[ddeck].Counter].Color==3 || deck[ddeck].card[deck[ddeck].Counter].Color==4 ) || ((deck[sdeck].card[deck[sdeck].selectedCard].Color==3 || deck[sdeck].card[deck[sdeck].selectedCard].Color==4)) && (deck[ddeck].card[deck[ddeck].Counter].Color==1 || deck[ddeck].card[deck[ddeck].Counter].Color==2))){
					result=true;}
			}

			else if(deck[sdeck].selectedCard==deck[sdeck].Counter){
				// Foundation: only a top card, never a run; an empty pile takes only a 1; otherwise
				// the same Color and one higher.
				if(deck[ddeck].Counter==-1){
					if(deck[sdeck].card[deck[sdeck].selectedCard].Value==1)
						result = true;
				}
				else if((deck[sdeck].card[deck[sdeck].selectedCard].Value==deck[ddeck].card[deck[ddeck].Counter].Value+1) && deck[sdeck].card[deck[sdeck].selectedCard].Color==deck[ddeck].card[deck[ddeck].Counter].Color)
					result = true;
			}
		}
		return result;
	}

	/**
	 * Inserts selectedCard..Counter into the destination in order, so a run keeps its sequence,
	 * then lowers the source Counter by the count; e.g. selectedCard 3 with Counter 5 moves three
	 * cards and leaves Counter 2. Source slots are not cleared; Counter alone marks the top.
	 */
	private void MoveCards(int sourceDeckNo,int destDeckNo){

		if(sourceDeckNo >= 0 && sourceDeckNo <=14 && destDeckNo >=0 && sourceDeckNo <= 14){

			int temp=0;

			System.out.println("deck[sourcedeckno] selectedcard .."+deck[sourceDeckNo].selectedCard);
			System.out.println("deck[sourcedeckno] counter .."+deck[sourceDeckNo].Counter);

			for(int j=deck[sourceDeckNo].selectedCard;j<=deck[sourceDeckNo].Counter;j++){



				System.out.println("movecard for..."+j);
				deck[destDeckNo].insertCard(deck[sourceDeckNo].card[j]);
				temp++;

			}
			deck[sourceDeckNo].Counter-=temp;

			System.out.println("source card no is..."+sourceDeckNo);

			System.out.println("dESTINATION card no is..."+destDeckNo);



		}
	}

	/**
	 * Called after MoveCards(7,8): puts the card just below the stock selection onto pile 13 and
	 * takes one off the stock Counter.
	 */
	private void MoveCards13(int sourceDeckNo,int destDeckNo){

		if(sourceDeckNo >= 0 && sourceDeckNo <=12 && destDeckNo >=0 && sourceDeckNo <= 12){

			System.out.println("deck[sourcedeckno] selectedcard .."+deck[sourceDeckNo].selectedCard);
			System.out.println("deck[sourcedeckno] counter .."+deck[sourceDeckNo].Counter);
				if(deck[sourceDeckNo].Counter>=0) {
					deck[destDeckNo].insertCard(deck[sourceDeckNo].card[deck[sourceDeckNo].selectedCard - 1]);
					deck[sourceDeckNo].Counter--;
				}



		}
	}

	/**
	 * Same as MoveCards13 for the card two below the selection, onto pile 14.
	 */
	private void MoveCards14(int sourceDeckNo,int destDeckNo){

		if(sourceDeckNo >= 0 && sourceDeckNo <=12 && destDeckNo >=0 && sourceDeckNo <= 12){

			System.out.println("deck[sourcedeckno] selectedcard .."+deck[sourceDeckNo].selectedCard);
			System.out.println("deck[sourcedeckno] counter .."+deck[sourceDeckNo].Counter);
			if(deck[sourceDeckNo].Counter>=0) {
				deck[destDeckNo].insertCard(deck[sourceDeckNo].card[deck[sourceDeckNo].selectedCard - 2]);
				deck[sourceDeckNo].Counter--;
			}



		}
	}
	/**
	 * Records the start point and picks the source pile into deckNo if it holds cards. For piles
	 * other than the stock, getTouchedCardCounter is asked for the card under the touch; the stock
	 * keeps its current selectedCard. deckNo stays set even when Drag is refused, so handleTouch
	 * still sees the source.
	 */
	public void handleTouchDown(float x,float y){

		originX=x;
		originY=y;

		int deckCode=findTouchedDeck(x, y);

		System.out.println("deck code from touch down is..."+deckCode);

		if(deckCode != -1){
			if(deck[deckCode].Counter>=0){
				deckNo=deckCode;


				if(deckCode!=7){

					System.out.println("drag code not 7");
					deck[deckCode].getTouchedCardCounter(originX, originY);
				}
				// Only cards above closeCounter, the face-up ones, that show start a drag, not a
				// hidden waste card; otherwise the selection is cleared.
				if(deck[deckCode].selectedCard>deck[deckCode].closeCounter && deck[deckCode].card[deck[deckCode].selectedCard].isVisible){

					System.out.println("drag true");
					Drag=true;
				}
				else{

					System.out.println("drag false");
					Drag = false;
					deck[deckCode].selectedCard=-1;
				}
			}
		}

	}

	/**
	 * Passes the change since the last event, previous point minus current, to setDrag and then
	 * stores the new point, so each call moves by its own step; e.g. from (100,200) to (110,190)
	 * gives (-10,10).
	 */
	public void handleDrag(float x, float y){
		if(Drag){
			int tempx=(int)(originX-x);
			int tempy=(int)(originY-y);

			originX=x;
			originY=y;

			// Dragging from pile 8 marks every card beneath its top TEMPCLOSED.
			if(deckNo==8 ){
				for(int i=0;i<deck[8].Counter;i++)
					deck[8].card[i].status=EngineThreeDraw.TEMPCLOSED;
			}

			// The stock never drags.
			if(deckNo<15 && deckNo>=0 && deckNo!=7){
				if(deck[deckNo].Counter>=0)
					deck[deckNo].setDrag(tempx, tempy);
			}

		}
	}

	/**
	 * Hit box per pile: x from posx - width/3 to posx + width + width/3 (with width 132 and posx
	 * 200, 156 to 376), y from the top card's y minus height/3 up to startingy + height. The
	 * lowest matching index wins.
	 */
	public int findTouchedDeck(float oX,float oY){// returns index of the touched deck in deck array, or -1

		int deckCode=-1;
		float startY,endY;
		for(int i=0;i<15;i++)
		{

			if(oX>=deck[i].posx-width/3 && oX<=deck[i].posx+width+width/3){
				startY=deck[i].startingy;
				if(deck[i].Counter >=0){
					endY=deck[i].card[deck[i].Counter].y;
				}
				else{
					endY=deck[i].startingy;
				}

				if(oY<=startY+height && oY>=endY-height/3){
					deckCode=i;

					break;
				}
			}

		}

		System.out.println("............dc.............."+deckCode);
		// The waste piles overlap, so the loop would pick 8 first. This moves the hit to the first
		// of 8, 13, 14 whose top card is visible; if 8 holds only hidden cards and 13 is empty,
		// the search stops and the hit index stands.
		if(deckCode==8 || deckCode==13 || deckCode==14){
			if(deck[8].Counter >-1){
				if(deck[8].card[deck[8].Counter].isVisible==true){
					System.out.println("............dc..............1....."+deckCode);
					deckCode=8;
				}
				else if(deck[13].Counter >-1 ){
					System.out.println("............dc..............2....."+deckCode);
					if(deck[13].card[deck[13].Counter].isVisible==true){
						deckCode=13;
					}
					else{
						if(deck[14].Counter >-1 ){
							if(deck[14].card[deck[14].Counter].isVisible==true){
								deckCode=14;
							}
						}
					}

				}
			}
			else if(deck[13].Counter >-1 ) {
				System.out.println("............dc..............3....."+deckCode);
				if(deck[13].card[deck[13].Counter].isVisible==true){
					deckCode=13;
				}
				else{
					if(deck[14].Counter >-1 ){
						if(deck[14].card[deck[14].Counter].isVisible==true){
							deckCode=14;
						}
					}
				}
			}
			else if(deck[14].Counter >-1 ){
				System.out.println("............dc..............4....."+deckCode);
				if(deck[14].card[deck[14].Counter].isVisible==true){
					deckCode=14;
				}

			}
		}
		return deckCode;
	}

	/**
	 * Release target: piles 0–12 only, with the lower bound one card height further down than in
	 * findTouchedDeck, so a drop just below a pile's top card still counts.
	 */
	public int findTouchedDeckForDrag(float oX,float oY){// returns index of the touched deck in deck array, or -1
		int deckCode=-1;
		float startY,endY;
		for(int i=0;i<13;i++){

			if(oX>=deck[i].posx-width/3 && oX<=deck[i].posx+width+width/3){
				startY=deck[i].startingy;
				if(deck[i].Counter >=0){
					endY=deck[i].card[deck[i].Counter].y-height;
				}
				else{
					endY=deck[i].startingy;
				}

				if(oY<=startY+height && oY>=endY-height/3){
					deckCode=i;
					return deckCode;
				}
			}
		}
		return deckCode;
	}


	/**
	 * Each waste pile is inserted top-first: for pile 8 holding A, B, C with C on top, C goes into
	 * the stock first and A last. Cards are made visible again and each waste Counter is set to
	 * -1.
	 */
	public void shuffledeck() { // return the cards of the waste piles (8, 13, 14) to the stock yard
		for(int i=deck[8].Counter ;i>=0 ;i-- ){

			deck[8].card[i].isVisible=true;
			System.out.println("shuffledeck..."+i);


			deck[7].insertCard(deck[8].card[i]);
		}
		deck[8].Counter=-1;


		for(int i=deck[13].Counter  ;i>=0 ;i-- ){

			deck[13].card[i].isVisible=true;
			System.out.println("shuffledeck..."+i);

			deck[7].insertCard(deck[13].card[i]);
		}
		deck[13].Counter=-1;


		for(int i=deck[14].Counter  ;i>=0 ;i-- ){

			deck[14].card[i].isVisible=true;
			System.out.println("shuffledeck..."+i);

			deck[7].insertCard(deck[14].card[i]);
		}
		deck[14].Counter=-1;

	}


	/**
	 * Returns true only when all four foundations have Counter above 0 and a 13 on top; it returns
	 * false at the first that fails, and sets levelup only on success.
	 */
	public boolean GameUp(){
		boolean result=false;

		for(int i=9;i<=12;i++){
			if(deck[i].Counter>0){
				if(deck[i].card[deck[i].Counter].Value==13){
					result=true;
				}
				else{
					result=false;
					return result;
				}
			}
			else{
				result=false;
				return result;
			}
		}
		levelup=true;

		result=true;
		return result;
	}



}
