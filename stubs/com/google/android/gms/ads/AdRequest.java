// Stand-in for Google Mobile Ads (no network): every request loads a blank ad.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
