/*
 * Lets the game get the Handler that its host activity builds in initHandler.
 */
package com.welritia.threedrawmode;

import android.os.Handler;

public interface IGameThreeDraw {
	public void initHandler();
	public Handler getHandler();
}
