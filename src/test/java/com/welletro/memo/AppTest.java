package com.welletro.memo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welletro.memo.database.DatabaseManager;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Shared by the tests: a fresh DatabaseManager per test, notes saved through NoteDao, list rows
 * read, and the screen that an activity started built with its intent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetDatabaseManager() throws Exception {
		// DatabaseManager keeps the first Context for the process; each test has a new one.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		DatabaseManager last = (DatabaseManager) instance.get(null);
		if (last != null) {
			last.database.close();
		}
		instance.set(null, null);
	}

	static MemoEntry save(String title, String description, String type) {
		MemoEntry note = new MemoEntry();
		note.setTitle(title);
		note.setDescription(description);
		note.setType(type);
		note.setTime("Not Set");
		NoteDao.insertNote(RuntimeEnvironment.getApplication(), note);
		return note;
	}

	static String rowText(MainActivity activity, int row, int id) {
		ListView list = activity.findViewById(R.id.commentslist);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	/** The started activities are queued process-wide, whichever screen started them. */
	static <T extends Activity> T next(Class<T> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
