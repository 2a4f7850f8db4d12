// Stand-in for the Facebook SDK (no network, no sign-in service): only the members this game calls.
package com.facebook.android;

public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
