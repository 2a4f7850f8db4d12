// Stand-in for Google Mobile Ads (no network): every request loads a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner that stays blank. */
public class AdView extends View {
	private final BlankAd ad = new BlankAd();

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		ad.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ad.load();
	}
}
