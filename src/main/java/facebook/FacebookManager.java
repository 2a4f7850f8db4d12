/*
 * Posts either a plain message or a link with title and picture to the user's Facebook wall, using
 * the older Facebook Android SDK. An FBPost overload stores the content in fields and starts
 * loginToFacebook. That method either reuses a token saved in the activity's preferences or opens
 * the authorize dialog, which saves the new token. postOnFacebook then builds the request from the
 * fields and sends it on a background thread. The outcome is reported with a Toast on the UI
 * thread. The hosting activity must forward onActivityResult to ActivityResult for authorization
 * to finish.
 */
package facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

public class FacebookManager {
	public static final String[] FB_PERMISSIONS = new String[] { "email",
			"publish_stream", "read_friendlists" };
	/**
	 * 1 means a plain message, 2 a link post with name, link and picture; postOnFacebook reads
	 * this value.
	 */
	int PostType = 0;
	Context context;
	Activity activity;
	/**
	 * type is the bundle key the message text goes under, either "message" or "description".
	 */
	String message, type, Url, UrlTitle, ImageUrl;
	String AppID;
	Facebook facebook;
	AsyncFacebookRunner mAsyncRunner;
	SharedPreferences mPrefs;
	String access_token;
	long expires;

	public FacebookManager(String AppID, Context context, Activity activity) {
		this.AppID = AppID;
		this.context = context;
		this.activity = activity;
		facebook = new Facebook(AppID);
		// Registers a listener whose onAuthSucceed saves the Facebook session with SessionStore.
		SessionEvents.addAuthListener(new FbAPIsAuthListener());
		mPrefs = activity.getPreferences(Context.MODE_PRIVATE);
		// The token and expiry come from this activity's private preferences; null and 0 mean
		// nothing was saved. They are written in the authorize callback below.
		access_token = mPrefs.getString("access_token", null);
		expires = mPrefs.getLong("access_expires", 0);
	}

	public void FBPost(String message) {
		this.message = message;
		type = "message";
		PostType = 1;
		// The content must be in the fields before loginToFacebook runs, because it may post
		// immediately.
		loginToFacebook();
	}

	public void FBPost(String message, String Url, String UrlTitle,
			String ImageUrl) {
		this.message = message;
		type = "description";
		this.Url = Url;
		this.UrlTitle = UrlTitle;
		this.ImageUrl = ImageUrl;
		PostType = 2;
		loginToFacebook();
	}

	public void loginToFacebook() {
		System.out.println("Step 1: Clicked");
		// With a saved token, the session is made active and the post is sent at once; an
		// exception in this check takes the same path.
		if (access_token != null) {
			System.out.println("Step 2: access_token != null");
			facebook.setAccessToken(access_token);
			try {
				if (facebook.getSession().toString() == null) {
					System.out.println("Step 3: facebook.getSession().toString() == null");
					System.out.println("FACEBOOKKKKK SESSSIONNNNN "+facebook.getSession());
				}else {
					System.out.println("Step 3: facebook.getSession().toString() != null");
					Session.setActiveSession(facebook.getSession());
					postOnFacebook();
					Log.d("FB Sessions", "" + facebook.isSessionValid());
					Log.d("FB Sessions", "" + facebook.isSessionValid());
				}
			} catch (Exception e) {
				Log.d("FB Sessions", "" + facebook.isSessionValid());
				Session.setActiveSession(facebook.getSession());
				postOnFacebook();
				System.out.println(e);
			}
		}
		// Zero means no expiry was saved, so the SDK default is left in place.
		if (expires != 0) {
			System.out.println("Step 2: expires != 0");
			facebook.setAccessExpires(expires);
		}
		// Without a valid session the authorize dialog runs, and it completes only if the activity
		// forwards its result through ActivityResult.
		if (!facebook.isSessionValid()) {
			System.out.println("Step 2: facebook.isSessionValid() == false");
			facebook.authorize(activity, new String[] { "email", "publish_stream" },
					new Facebook.DialogListener() {

						@Override
						public void onComplete(Bundle values) {
							// Saved so that a FacebookManager built later starts with this token
							// and expiry.
							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();

							Session.setActiveSession(facebook.getSession());
							SessionEvents.onLoginSuccess();
							System.out.println("facebooklogin success.");
							postOnFacebook();
						}

						// Errors and cancel do nothing here: no post is made and no toast is
						// shown.
						@Override
						public void onFacebookError(FacebookError fberror) {
						}

						@Override
						public void onError(DialogError error) {
						}

						@Override
						public void onCancel() {
						}
					});
		}
	}

	public class FbAPIsAuthListener implements SessionEvents.AuthListener {

		public void onAuthSucceed() {
			SessionStore.save(facebook, context);
		}

		public void onAuthFail(String error) {
		}
	}

	private class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {
			SessionEvents.onLoginSuccess();
			System.out.println("facebooklogin success.");
			postOnFacebook();
		}

		public void onFacebookError(FacebookError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onError(DialogError error) {
			SessionEvents.onLoginError(error.getMessage());
		}

		public void onCancel() {
			SessionEvents.onLoginError("Action Canceled");
		}
	}

	/**
	 * Must be called from the hosting activity's onActivityResult.
	 */
	public void ActivityResult(int requestCode, int resultCode, Intent data) {
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	private void postOnFacebook() {

		// The fields are read here, so a later FBPost call cannot change what this one posts.
		final Bundle params = new Bundle();
		params.putString("access_token", facebook.getAccessToken());
		// For example, FBPost("hi") puts "hi" under the key "message", while the four-argument
		// overload puts it under "description" and adds name, link and picture.
		params.putString(type, message);
		if (PostType == 2) {
			params.putString("name", UrlTitle);
			params.putString("link", Url);
			params.putString("picture", ImageUrl);
		}
		// The requests run off the UI thread because Android does not allow network calls on the
		// main thread; the toasts are sent back through runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String response = null;

				try {
					// get user info
					response = facebook.request("me");
					// post on wall
					response = facebook.request("me/feed", params, "POST");
					Util.parseJson(response);
				} catch (Exception e) {
					e.printStackTrace();
					response = null;
				}

				// A failed request or an error answer leaves response null. Only null or "false"
				// counts as failure.
				if ("false".equals(response) || response == null) {

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(context,
									"Sorry ,Status Not Updated!", Toast.LENGTH_LONG)
									.show();

						}
					});
					System.out.println("some problem is there");

				} else {

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(
									context,
									"Message was successfully posted on your wall",
									Toast.LENGTH_LONG).show();

						}
					});
					System.out.println("ok Message Posted");
					// Logs the raw response of the successful post.
					System.out.println("adsfa" + response);
				}
			}
		}).start();
	}
}
