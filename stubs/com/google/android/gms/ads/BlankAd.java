// Stand-in for Google Mobile Ads (no network): every request loads a blank ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** A blank ad: it reports itself loaded later, on the main looper, to the listener set by then. */
class BlankAd {
	AdListener listener;
	boolean loaded;

	void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}
}
