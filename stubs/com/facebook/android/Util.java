// Stand-in for the Facebook SDK (no network, no sign-in service): only the members this game calls.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	/** Parses a Graph answer; an error object becomes a FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").getString("message"));
		}
		return json;
	}
}
