/*
 * Walks notes through the app's screens: opening a row, creating, editing and deleting, plus the
 * alarm that an Urgent note with its alert box checked schedules. Helpers chain the screens the
 * way taps do. Each next() takes the following intent from the process-wide queue and builds that
 * screen with it, so every started intent must be taken in order or a later next() meets the wrong
 * one. Alarms are read from the AlarmManager shadow and fired by sending their PendingIntent.
 */
package com.welletro.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

public class NotesTest extends AppTest {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * A tap on the list row starts View_Note with that note, and the screen is built from that
	 * intent.
	 */
	private static View_Note open(int row) {
		MainActivity list = Robolectric.setupActivity(MainActivity.class);
		shadowOf(list.list).performItemClick(row);
		return next(View_Note.class);
	}

	private static Edit_Note edit(int row) {
		View_Note view = open(row);
		shadowOf(view).clickMenuItem(R.id.action_edit);
		return next(Edit_Note.class);
	}

	/**
	 * Opens the form from the list's new-note menu item and fills it; type is the id of the radio
	 * button to check.
	 */
	private static CreateNote newNote(String title, String description, int type) {
		MainActivity list = Robolectric.setupActivity(MainActivity.class);
		shadowOf(list).clickMenuItem(R.id.action_new);
		CreateNote form = next(CreateNote.class);
		((EditText) form.findViewById(R.id.txttitle)).setText(title);
		((EditText) form.findViewById(R.id.description)).setText(description);
		((RadioButton) form.findViewById(type)).setChecked(true);
		return form;
	}

	private static ArrayList<MemoEntry> notes() {
		return NoteDao.getAllNotes(RuntimeEnvironment.getApplication());
	}

	@Test
	public void tappingARowShowsThatNote() {
		save("Milk", "two litres", "Normal");
		save("Call Ann", "about Friday", "Important");

		View_Note view = open(1);

		assertEquals("Call Ann", text(view, R.id.title));
		assertEquals("about Friday", text(view, R.id.detail));
		assertEquals("Important", text(view, R.id.note_type_ans));
		assertEquals("Not Set", text(view, R.id.alertvalue));
	}

	@Test
	public void savingANewNoteListsIt() {
		save("Milk", "two litres", "Normal");
		CreateNote form = newNote("Dentist", "bring the card", R.id.important);
		shadowOf(form).clickMenuItem(R.id.action_save);

		Intent back = shadowOf(form).getNextStartedActivity();
		// The return intent carries CLEAR_TOP and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
		MainActivity list = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		assertEquals(2, list.list.getCount());
		assertEquals("Dentist", rowText(list, 1, R.id.title));
		assertEquals("bring the card", rowText(list, 1, R.id.Detail));
		assertEquals("Important", rowText(list, 1, R.id.type));
		assertEquals("Not Set", rowText(list, 1, R.id.time));
	}

	@Test
	public void anEmptyTitleOnlyShowsAToast() {
		CreateNote form = newNote("", "no title", R.id.normal);
		shadowOf(form).clickMenuItem(R.id.action_save);

		// The message is matched exactly, trailing space included.
		assertEquals("Can't Save Empty ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertTrue(notes().isEmpty());
	}

	@Test
	public void onlyUrgentEnablesTheAlertBox() {
		CreateNote form = newNote("Rent", "", R.id.normal);
		CheckBox alert = form.findViewById(R.id.checkBox);
		// Normal leaves the alert box disabled; picking Urgent enables it and shows the
		// added_alert toast, and checking it shows the date picker.
		assertFalse(alert.isEnabled());

		((RadioButton) form.findViewById(R.id.urgent)).setChecked(true);
		assertTrue(alert.isEnabled());
		assertEquals(form.getString(R.string.added_alert), ShadowToast.getTextOfLatestToast());
		alert.setChecked(true);
		assertEquals(View.VISIBLE, form.findViewById(R.id.datePicker).getVisibility());

		((RadioButton) form.findViewById(R.id.important)).setChecked(true);
		// Leaving Urgent disables and unchecks the box and hides the time picker again.
		assertFalse(alert.isEnabled());
		assertFalse(alert.isChecked());
		assertEquals(View.INVISIBLE, form.findViewById(R.id.timePicker).getVisibility());
	}

	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Saves an Urgent note that rings on 5 March 2027 at hour:45. */
	private static void saveAlarm(String title, int hour) {
		CreateNote form = newNote(title, "", R.id.urgent);
		((CheckBox) form.findViewById(R.id.checkBox)).setChecked(true);
		((DatePicker) form.findViewById(R.id.datePicker)).updateDate(2027, Calendar.MARCH, 5);
		TimePicker time = form.findViewById(R.id.timePicker);
		time.setHour(hour);
		time.setMinute(45);
		shadowOf(form).clickMenuItem(R.id.action_save);
		// Takes the form's return intent off the queue, so later next() calls see only later
		// starts.
		shadowOf(form).getNextStartedActivity();
	}

	private static Alert ring(ShadowAlarmManager.ScheduledAlarm alarm, String message) throws Exception {
		// Sending the alarm's PendingIntent delivers the broadcast; idling the main looper runs
		// AlarmReceiver, which starts Alert with the note title.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Alert ring = next(Alert.class);
		// Alert's dialog message puts Reminder: before the title.
		assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		return ring;
	}

	@Test
	public void anUrgentNoteRingsAtThePickedTime() throws Exception {
		saveAlarm("Pay rent", 17);

		// Picker values are stored as text, with the day first in the date and both day and month
		// zero-padded.
		assertEquals("17:45", notes().get(0).getTime());
		assertEquals("05/03/2027", notes().get(0).getDate());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so the expected trigger falls exactly on
		// 17:45:00.000 local time.
		at.clear();
		at.set(2027, Calendar.MARCH, 5, 17, 45);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);

		Alert ring = ring(alarm, "Reminder: Pay rent");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button closes the dialog and finishes Alert.
		assertTrue(ring.isFinishing());
	}

	@Test
	public void eachNoteKeepsItsOwnAlarmThroughEdits() throws Exception {
		saveAlarm("Pay rent", 17);
		saveAlarm("Call bank", 9);
		// Both alarms stay scheduled side by side.
		assertEquals(2, alarms().getScheduledAlarms().size());

		Edit_Note form = edit(0);
		// The edit form restores Urgent from the stored type.
		assertTrue(((RadioButton) form.findViewById(R.id.urgent)).isChecked());
		((EditText) form.findViewById(R.id.txttitle)).setText("Pay the rent");
		shadowOf(form).clickMenuItem(R.id.action_save);
		next(MainActivity.class);
		assertEquals("Urgent", notes().get(0).getType());
		assertEquals("17:45", notes().get(0).getTime());
		assertEquals("05/03/2027", notes().get(0).getDate());
		assertEquals(2, alarms().getScheduledAlarms().size());

		form = edit(1);
		((CheckBox) form.findViewById(R.id.chkbox)).setChecked(false);
		shadowOf(form).clickMenuItem(R.id.action_save);
		next(MainActivity.class);
		// Unchecking chkbox, the edit form's alert box, cancels row 1's alarm.
		assertEquals(1, alarms().getScheduledAlarms().size());
		// The remaining alarm belongs to row 0 and rings with the edited title, so saving the edit
		// rescheduled it.
		ring(alarms().getNextScheduledAlarm(), "Reminder: Pay the rent");
	}

	@Test
	public void editingWritesTheChangesBack() {
		save("Milk", "two litres", "Normal");
		save("Call Ann", "about Friday", "Normal");
		Edit_Note form = edit(1);

		assertEquals("Call Ann", text(form, R.id.txttitle));
		assertEquals("about Friday", text(form, R.id.description));
		((EditText) form.findViewById(R.id.description)).setText("about Saturday");
		((RadioButton) form.findViewById(R.id.important)).setChecked(true);
		shadowOf(form).clickMenuItem(R.id.action_save);

		MainActivity list = next(MainActivity.class);
		assertEquals("two litres", rowText(list, 0, R.id.Detail));
		assertEquals("about Saturday", rowText(list, 1, R.id.Detail));
		assertEquals("Important", rowText(list, 1, R.id.type));
	}

	@Test
	public void theEditFormChecksTheAlertBoxOnlyForAnUrgentNoteWithAnAlarm() {
		MemoEntry ringing = save("Rent", "", "Urgent");
		ringing.setTime("08:00");
		// Inserting the same entry again with time 08:00 stores a second row, so row 0 has no
		// alarm time and row 1 has one.
		NoteDao.insertNote(RuntimeEnvironment.getApplication(), ringing);

		for (int row = 0; row < 2; row++) {
			CheckBox alert = edit(row).findViewById(R.id.chkbox);
			// Only row 1 is checked, yet the box is enabled on both because both notes are Urgent.
			assertEquals(row == 1, alert.isChecked());
			assertTrue(alert.isEnabled());
		}
	}

	@Test
	public void deletingAsksThenRemovesTheNote() {
		save("Milk", "two litres", "Normal");
		save("Call Ann", "about Friday", "Important");
		View_Note view = open(0);

		shadowOf(view).clickMenuItem(R.id.action_discard);
		// Negative dismisses the confirm dialog and leaves both notes stored.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, notes().size());

		shadowOf(view).clickMenuItem(R.id.action_discard);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Positive deletes the shown note, row 0, and returns to the list.
		MainActivity list = next(MainActivity.class);
		assertEquals(1, list.list.getCount());
		assertEquals("Call Ann", rowText(list, 0, R.id.title));
	}
}
