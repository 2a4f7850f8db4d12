// Stand-in for the Facebook SDK (no network, no sign-in service): only the members this game calls.
// authorize signs the user in at once with a new token. request is answered by a small Graph
// server in this process: it knows the tokens it issued, keeps what is posted to each path and
// gives it back on a GET of that path.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Facebook {
	private static final long TOKEN_LIFE_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private static final Set<String> issuedTokens = new HashSet<String>();
	private static final Map<String, JSONArray> posted = new HashMap<String, JSONArray>();

	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	/**
	 * The app ID is ignored in this stub.
	 */
	public Facebook(String appId) {
	}

	/**
	 * Signs in at once with a new token and no dialog, unlike the SDK, which shows a login dialog
	 * or another app.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		synchronized (issuedTokens) {
			accessToken = UUID.randomUUID().toString();
			issuedTokens.add(accessToken);
		}
		accessExpires = System.currentTimeMillis() + TOKEN_LIFE_MILLIS;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(TOKEN_LIFE_MILLIS / 1000));
		listener.onComplete(values);
	}

	/**
	 * Empty here; the SDK finishes a sign-in run in another app.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public Session getSession() {
		return accessToken == null ? null : new Session(accessToken);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	public String request(String graphPath) throws JSONException {
		Bundle params = new Bundle();
		params.putString("access_token", accessToken);
		return request(graphPath, params, "GET");
	}

	/**
	 * Answered in memory, not by an HTTP call to the Graph API.
	 */
	public String request(String graphPath, Bundle params, String httpMethod) throws JSONException {
		JSONObject answer = new JSONObject();
		synchronized (issuedTokens) {
			if (!issuedTokens.contains(params.getString("access_token"))) {
				answer.put("error", new JSONObject().put("type", "OAuthException")
						.put("message", "Invalid OAuth access token."));
			} else if ("POST".equals(httpMethod)) {
				JSONObject post = new JSONObject();
				for (String key : params.keySet()) {
					if (!key.equals("access_token")) {
						post.put(key, params.getString(key));
					}
				}
				if (!posted.containsKey(graphPath)) {
					posted.put(graphPath, new JSONArray());
				}
				post.put("id", graphPath + "_" + posted.get(graphPath).length());
				posted.get(graphPath).put(post);
				answer.put("id", post.getString("id"));
			} else if (posted.containsKey(graphPath)) {
				answer.put("data", posted.get(graphPath));
			} else {
				answer.put("id", graphPath);
			}
		}
		return answer.toString();
	}
}
