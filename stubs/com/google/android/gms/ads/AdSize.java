// Stand-in for Google Mobile Ads (no network): every request loads a blank ad.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
