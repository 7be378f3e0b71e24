package com.welletro.memo;

import android.widget.ListView;
import android.widget.TextView;


import com.welletro.memo.database.DatabaseManager;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared by the tests: a fresh DatabaseManager per test, notes saved through NoteDao, list rows read. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void resetDatabaseManager() throws Exception {
		// DatabaseManager keeps the first Context for the process; each test has a new one.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static MemoEntry save(String title, String description, String type) {
		MemoEntry note = new MemoEntry();
		note.setTitle(title);
		note.setSummary(description);
		note.setAuthor(type);
		note.setUrl("Not Set");
		NoteDao.insertNote(RuntimeEnvironment.getApplication(), note);
		return note;
	}

	static String rowText(MainActivity activity, int row, int id) {
		ListView list = activity.findViewById(R.id.commentslist);
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}
