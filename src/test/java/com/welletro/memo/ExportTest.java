/*
 * Checks the list screen's export menu item: with two notes saved, the CSV written to external
 * storage must hold a quoted header line, then one line per note in save order.
 */
package com.welletro.memo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class ExportTest extends AppTest {

	@Test
	public void exportWritesTheHeaderAndEachNote() throws Exception {
		save("Milk", "two litres", "Normal");
		save("Call Ann", "about Friday", "Important");

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(R.id.action_export);

		File csv = new File(Environment.getExternalStorageDirectory(), "csvname.csv");
		// Note lines carry only id, title and description, though the header names seven columns.
		assertEquals(Arrays.asList(
				"\"_id\",\"title\",\"description\",\"type\",\"color\",\"time\",\"date\"",
				"\"1\",\"Milk\",\"two litres\"",
				"\"2\",\"Call Ann\",\"about Friday\""), Files.readAllLines(csv.toPath()));
	}
}
