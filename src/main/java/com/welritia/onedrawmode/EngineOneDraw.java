package com.welritia.onedrawmode;

public class EngineOneDraw {

	/**
	 * Card status codes held in CardOneDraw.status, compared only for equality.
	 */
	static int OPENED = 1;
	static int CLOSED = 2;
	static int MOVINGLEFTTORIGHT = 9;
}
