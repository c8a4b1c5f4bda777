/*
 * Robolectric tests of the message catalogue: browsing from categories to sub-categories, message
 * lists and the paged message viewer, and marking favourites with the viewer's checkbox. The
 * favorite helper reads the database directly, so each check confirms what was stored, not just
 * what the screen shows. The favourites screen lists marked messages and opens its own viewer over
 * them.
 */
package com.zalrevan.npdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/**
	 * Reads the stored favorite flag of the data row with the given _id through a new
	 * DatabaseHelper; the row must exist, since the cursor is read at its first position.
	 */
	static int favorite(int id) {
		Cursor c = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT favorite FROM data WHERE _id=?", new String[] { "" + id });
		c.moveToFirst();
		return c.getInt(0);
	}

	@Test
	public void categoriesLeadToSubCategoriesMessagesAndTheMessageView() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen lists three top-level categories in this order.
		assertEquals(Arrays.asList("Праздники", "Дни рождения", "Семья"), Screens.rows(main));

		Screens.tapRow(main, 0);
		MoreActivity more = Screens.next(main, MoreActivity.class);
		assertEquals("Праздники", Screens.text(more, R.id.title));
		assertEquals(Arrays.asList("Новый год", "8 Марта"), Screens.rows(more));

		Screens.tapRow(more, 0);
		MessagesActivity messages = Screens.next(more, MessagesActivity.class);
		assertEquals("Новый год", Screens.text(messages, R.id.title));
		assertEquals(3, Screens.rows(messages).size());
		assertEquals("Желаю встретить год \"с огоньком\" и провести его весело!", Screens.rows(messages).get(2));

		// Tapping the second message opens the viewer at page index 1, and the title shows the
		// 1-based position over the count: 2/3.
		Screens.tapRow(messages, 1);
		ViewActivity view = Screens.next(messages, ViewActivity.class);
		assertEquals("2/3", Screens.text(view, R.id.title));
		assertEquals(1, Screens.pager(view).getCurrentItem());
		assertEquals(3, Screens.pager(view).getAdapter().getCount());
	}

	@Test
	public void checkboxMarksThePageInViewAndFavouritesListIt() {
		((ConverterApplication) RuntimeEnvironment.getApplication()).loadInterstitial();
		// The checkbox writes the flag of the page in view: page 0 here is message 6 and page 1 is
		// message 7.
		ViewActivity view = Screens.open(ViewActivity.class, 6);
		CheckBox check = (CheckBox) view.findViewById(R.id.check);
		check.setChecked(true);
		assertEquals(1, favorite(6));
		Screens.pager(view).setCurrentItem(1);
		check.setChecked(true);
		assertEquals(1, favorite(7));
		// Unchecking clears message 7, and the checkbox is re-read on each page change: page 0
		// shows checked, page 1 unchecked.
		check.setChecked(false);
		Screens.pager(view).setCurrentItem(0);
		assertTrue(check.isChecked());
		Screens.pager(view).setCurrentItem(1);
		assertFalse(check.isChecked());
		assertEquals(0, favorite(7));

		// Only message 6 stays marked, so the favourites list has that one row.
		Screens.tap(view, R.id.btFavorite);
		FavoriteActivity favorites = Screens.next(view, FavoriteActivity.class);
		assertEquals(Collections.singletonList("Мама, с днём рождения! Спасибо за твою заботу и любовь!"), Screens.rows(favorites));
		Screens.tapRow(favorites, 0);
		// The viewer opened from favourites pages only through favourites, hence 1/1.
		ViewActivity over = Screens.next(favorites, ViewActivity.class);
		assertEquals("1/1", Screens.text(over, R.id.title));
		assertTrue(((CheckBox) over.findViewById(R.id.check)).isChecked());

		((CheckBox) over.findViewById(R.id.check)).setChecked(false);
		// The list is not refreshed, so its old row is tapped again; tapping the checkbox and
		// share button in the viewer it opens must leave message 6 unmarked.
		Screens.tapRow(favorites, 0);
		ViewActivity none = Screens.next(favorites, ViewActivity.class);
		Screens.tap(none, R.id.check);
		Screens.tap(none, R.id.sendmail);
		assertEquals(0, favorite(6));
	}
}
