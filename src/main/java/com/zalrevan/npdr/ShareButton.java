/*
 * Wires a button to share text: each tap builds a plain-text ACTION_SEND intent whose subject and
 * body come from string resources, and starts it through a chooser titled by another resource,
 * using the context given here.
 */
package com.zalrevan.npdr;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public class ShareButton {

    public void setShareButton(final Context context, ImageButton shareBt) {
    	shareBt.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View v) {
  				  Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
  			      shareIntent.setType("text/plain");
  			      shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.shareSubject));
  			      String shareMessage = context.getResources().getString(R.string.shareBody);
  			      shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
  			      context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.shareCaption)));
  			}
  		});
    }
}
