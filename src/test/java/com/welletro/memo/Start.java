package com.welletro.memo;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start, not a test: Robolectric, the app's host, builds MainActivity through its
 * lifecycle, and this prints what the list screen shows. Run by the README's start command.
 */
public class Start extends AppTest {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.findViewById(R.id.commentslist);
		System.out.println("== " + activity.titleText.getText() + " == " + list.getCount() + " notes");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(rowText(activity, i, R.id.title) + " | " + rowText(activity, i, R.id.Detail) + " | "
					+ rowText(activity, i, R.id.type) + " | " + rowText(activity, i, R.id.time) + " | "
					+ rowText(activity, i, R.id.date));
		}
	}
}
