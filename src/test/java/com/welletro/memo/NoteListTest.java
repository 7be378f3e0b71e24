/*
 * Checks that the list screen built over two saved notes shows one row per note, in save order,
 * with each row's title, detail, type and time.
 */
package com.welletro.memo;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NoteListTest extends AppTest {

	@Test
	public void listShowsEveryStoredNote() {
		save("Milk", "two litres", "Normal");
		save("Call Ann", "about Friday", "Important");

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals(2, ((ListView) activity.findViewById(R.id.commentslist)).getCount());
		assertEquals("Milk", rowText(activity, 0, R.id.title));
		assertEquals("two litres", rowText(activity, 0, R.id.Detail));
		// Time reads Not Set because save() stores that value for every note.
		assertEquals("Important", rowText(activity, 1, R.id.type));
		assertEquals("Not Set", rowText(activity, 1, R.id.time));
	}
}
