package im.dev.rating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the rating-prompt library, which can't be had here, written from its caller.
 * show() counts the launches kept under the caller's name and says yes on every fifth one, until
 * the user rates the app or says no. The activity, started with that name as the extra
 * "varname", asks; "rate" opens the app's store page, and every answer starts the count again.
 */
public class RatingActivity extends Activity {

	static final int LAUNCHES = 5;

	public boolean show(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if (prefs.getBoolean("done", false)) {
			return false;
		}
		int launches = prefs.getInt("launches", 0) + 1;
		prefs.edit().putInt("launches", launches).commit();
		return launches % LAUNCHES == 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferences prefs = getSharedPreferences(getIntent().getStringExtra("varname"), MODE_PRIVATE);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView question = new TextView(this);
		question.setText("Вам нравится приложение? Оцените его, пожалуйста!");
		layout.addView(question);
		String[] answers = { "Оценить", "Позже", "Нет, спасибо" };
		for (int i = 0; i < answers.length; i++) {
			final int answer = i;
			Button button = new Button(this);
			button.setText(answers[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (answer == 0) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					}
					// Rated or refused: never ask again. Later: ask after another count of launches.
					prefs.edit().putBoolean("done", answer != 1).putInt("launches", 0).commit();
					finish();
				}
			});
			layout.addView(button);
		}
		setContentView(layout);
	}
}
