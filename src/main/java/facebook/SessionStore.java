package facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

/**
 * Keeps the Facebook token and its expiry in the app's preferences.
 */
public class SessionStore {

	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("facebook-session",
				Context.MODE_PRIVATE).edit();
		editor.putString("access_token", session.getAccessToken());
		editor.putLong("access_expires", session.getAccessExpires());
		return editor.commit();
	}
}
