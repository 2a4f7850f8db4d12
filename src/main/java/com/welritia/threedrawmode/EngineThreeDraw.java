/*
 * Shared integer codes: the card and animation states stored in each card's status field, and the
 * message codes whose what value tells the activity's Handler which screen update to make.
 */
package com.welritia.threedrawmode;

public class EngineThreeDraw {

	static int NIL = -1;
	static int OPENED = 1;
	static int CLOSED = 2;
	static int TEMPCLOSED = 8;
	static int TARGETCREATION = 3;
	static int MOVINGUP = 4;
	static int MOVINGDOWN = 5;
	static int OPENING = 6;
	static int TOP = 7;
	static int TOP2 = 13;
	static int MOVINGLEFTTORIGHT = 9;
	static int MOVINGRIGHTOFRIGHT = 12;
	static int PATTERNCODE = 10;
	static int SELECTEDTOMOVE = 14;
	static int SELECTED = 99;
	static int ANSWER = 11;
	static int ALLOCATED = 15;

	static int JOKER = 88;
	static int JOKERMOVING = 89;

	// message codes handled by the activity's handler
	public static final int UPDATESCORE = 100;
	public static final int EXIT_GAME = 50;
	public static final int UPDATETIME = 200;
	public static final int LEVELUP = 250;
	public static final int GAMEOVER = 300;

}
