// Stand-in for Google Mobile Ads (no network): every request loads a blank ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

/** A full-screen ad that is a blank dialog; Back closes it. */
public class InterstitialAd {
	private final Context context;
	private final BlankAd ad = new BlankAd();

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		ad.listener = listener;
	}

	public void loadAd(AdRequest request) {
		ad.load();
	}

	public boolean isLoaded() {
		return ad.loaded;
	}

	public void show() {
		new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
	}
}
