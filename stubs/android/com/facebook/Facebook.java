package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's sign-in and feed posting, a sign-in service that is not rebuilt here:
 * nothing leaves the machine. Sign-in succeeds at once, and each post is kept in {@link #posts}
 * so that a run can see what was posted.
 */
public class Facebook {

	public interface Callback {
		void onDone(Exception error);
	}

	public static final List<Bundle> posts = new ArrayList<Bundle>();

	public Facebook(String appId) {
	}

	public void signIn(Activity activity, Callback callback) {
		callback.onDone(null);
	}

	public void postToFeed(Bundle post, Callback callback) {
		posts.add(post);
		callback.onDone(null);
	}
}
