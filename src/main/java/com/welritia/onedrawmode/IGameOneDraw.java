/*
 * Lets a game set up, then hand out, an Android Handler.
 */
package com.welritia.onedrawmode;

import android.os.Handler;

public interface IGameOneDraw {
	public void initHandler();
	public Handler getHandler();
}
