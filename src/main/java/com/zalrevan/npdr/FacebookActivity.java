package com.zalrevan.npdr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.Facebook;

/**
 * Posts the message and link passed under the Constants.Extra keys to the user's Facebook feed,
 * signing in with FACEBOOK_APP_ID first, then tells the user the outcome and finishes. A missing
 * extra falls back to the matching FACEBOOK_SHARE_ text.
 */
public class FacebookActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		final Bundle post = new Bundle();
		post.putString("message", extras.getString(Constants.Extra.POST_MESSAGE, Constants.FACEBOOK_SHARE_MESSAGE));
		post.putString("link", extras.getString(Constants.Extra.POST_LINK, Constants.FACEBOOK_SHARE_LINK));
		post.putString("name", extras.getString(Constants.Extra.POST_LINK_NAME, Constants.FACEBOOK_SHARE_LINK_NAME));
		post.putString("description", extras.getString(Constants.Extra.POST_LINK_DESCRIPTION, Constants.FACEBOOK_SHARE_LINK_DESCRIPTION));
		post.putString("picture", extras.getString(Constants.Extra.POST_PICTURE, Constants.FACEBOOK_SHARE_PICTURE));

		final Facebook facebook = new Facebook(Constants.FACEBOOK_APP_ID);
		facebook.signIn(this, new Facebook.Callback() {
			@Override
			public void onDone(Exception error) {
				if (error != null) {
					done(error);
				} else {
					facebook.postToFeed(post, new Facebook.Callback() {
						@Override
						public void onDone(Exception error) {
							done(error);
						}
					});
				}
			}
		});
	}

	private void done(Exception error) {
		Toast.makeText(this, error == null ? "Опубликовано" : "Не удалось опубликовать: " + error.getMessage(),
				Toast.LENGTH_LONG).show();
		finish();
	}
}
