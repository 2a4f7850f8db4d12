// Stand-in for the Facebook SDK (no network, no sign-in service): only the members this game calls.
package com.facebook;

/** A signed-in session, known by its access token. */
public class Session {
	private static Session activeSession;
	private final String accessToken;

	public Session(String accessToken) {
		this.accessToken = accessToken;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	@Override
	public String toString() {
		return "Session(" + accessToken + ")";
	}
}
