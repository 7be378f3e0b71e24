/*
 * Collects a new note's title, description and type, and can schedule a one-time alarm for it. The
 * type comes from the checked radio button: choosing Urgent enables the alarm checkbox, any other
 * type disables and clears it, and the checkbox in turn shows or hides the date and time pickers.
 * Saving inserts the note first, because the returned row id becomes the request code of the
 * alarm's PendingIntent. It then sets the alarm through AlarmManager, writes the alarm's time and
 * date back into the row, and returns to MainActivity.
 */
package com.welletro.memo;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreateNote extends AppCompatActivity {
	
	
	EditText titleEdit; 
	EditText descriptionEdit;
	DatePicker datePicker;
	TimePicker timePicker ;
	TextView timeText;
	TextView dateText;
	CheckBox alertCheckBox;
	/**
	 * Read from the two edit boxes only when save is chosen.
	 */
	String titleValue;
	String descriptionValue;
	Toolbar toolbar;
	TextView titleText;
	private RadioGroup radioGroup;
	/**
	 * Re-read from the group on each check change; type is taken from its label.
	 */
	private RadioButton selectedRadio;
	/**
	 * Holds the label of the checked radio button. It is saved in the note's type field, which
	 * Edit_Note compares with "Normal", "Important" and "Urgent".
	 */
	String type = "Normal";

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Needs the support action bar, so onCreate calls it after setSupportActionBar; the default up
	 * arrow is replaced by ic_back.
	 */
	@SuppressLint("ResourceType")
	public void setBackArrowEnabled(boolean enabled) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
		Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_back);
		getSupportActionBar().setHomeAsUpIndicator(d);
	}

	/**
	 * Starts MainActivity instead of calling super, so back does not finish this screen.
	 */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_note);
		AdView adView = (AdView) this.findViewById(R.id.adViewCreate);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getResources().getString(
				R.string.title_activity_create_note));
		setBackArrowEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// ADJUST_PAN moves the window so the focused field stays above the keyboard instead of
		// resizing the layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// assigning Id's

		titleEdit = (EditText) findViewById(R.id.txttitle);
		descriptionEdit = (EditText) findViewById(R.id.description);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		timeText = (TextView) findViewById(R.id.txtTime);
		dateText = (TextView) findViewById(R.id.txtDate);
		alertCheckBox = (CheckBox) findViewById(R.id.checkBox);

		final LinearLayout root = (LinearLayout) findViewById(R.id.llRoot);

		// alert settings

		datePicker.setVisibility(View.INVISIBLE);
		timePicker.setVisibility(View.INVISIBLE);
		timeText.setVisibility(View.INVISIBLE);
		dateText.setVisibility(View.INVISIBLE);

		// Radio Group

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// Assumes the layout checks one button by default; its label becomes the starting type.
		selectedRadio = (RadioButton) findViewById(radioGroup
				.getCheckedRadioButtonId());
		type = selectedRadio.getText().toString();
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						int id = radioGroup.getCheckedRadioButtonId();
						selectedRadio = (RadioButton) findViewById(id);
						type = selectedRadio.getText().toString();
						// Urgent is the only type that enables alarms. For other types, unchecking
						// the box also fires the checkbox listener, which hides the pickers again.
						if (type.equalsIgnoreCase("Urgent")) {
							showToast(getString(R.string.added_alert));
							alertCheckBox.setEnabled(true);
						} else {

							alertCheckBox.setEnabled(false);
							alertCheckBox.setChecked(false);

						}
					}
				});

		// Alert check box

		alertCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// INVISIBLE hides the pickers but keeps their space, so the form does not
						// shift when the box toggles.
						if (isChecked) {

							datePicker.setVisibility(View.VISIBLE);
							timePicker.setVisibility(View.VISIBLE);
							timeText.setVisibility(View.VISIBLE);
							dateText.setVisibility(View.VISIBLE);

						} else {
							datePicker.setVisibility(View.INVISIBLE);
							timePicker.setVisibility(View.INVISIBLE);
							timeText.setVisibility(View.INVISIBLE);
							dateText.setVisibility(View.INVISIBLE);
						}

					}

				});

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeEdit);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_create_note, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// There is no return here: the code falls through, the id cannot match save, and super
		// handles the item.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
		}

		int id = item.getItemId();

		if (id == R.id.action_save) {

			titleValue = titleEdit.getText().toString();
			descriptionValue = descriptionEdit.getText().toString();
			// Only the title must be non-empty; an empty description is saved as is.
			if (titleValue.isEmpty()) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"Can't Save Empty ", Toast.LENGTH_SHORT);
				toast.show();
			} else {

				MemoEntry memoEntry = new MemoEntry();

				memoEntry.setTitle(titleValue);
				memoEntry.setDescription(descriptionValue);
				memoEntry.setType(type);

				// Time holds the alarm time text, or Not_Set when there is no alarm. Date is set
				// only when an alarm is scheduled.
				memoEntry.setTime(getString(R.string.Not_Set));

				// Every new note gets the same color.
				memoEntry.setColor(0xFFFFFF);

				// The new row's id is the request code of the note's alarm, so each note keeps its
				// own alarm and Edit_Note can replace or cancel it.
				memoEntry.setId((int) NoteDao.insertNote(this, memoEntry));

				if (alertCheckBox.isChecked()) {

					// clear() zeroes every field first, so the alarm moment carries no leftover
					// milliseconds from now. DatePicker months are zero-based like Calendar's, so
					// month 0 is January in both.
					Calendar c = Calendar.getInstance();
					c.clear();
					c.set(Calendar.MONTH, datePicker.getMonth());
					c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
					c.set(Calendar.YEAR, datePicker.getYear());
					c.set(Calendar.HOUR, timePicker.getCurrentHour());
					c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
					c.set(Calendar.SECOND, 0);

					// convert to strings

					SimpleDateFormat formate = new SimpleDateFormat(
							getString(R.string.hour_minutes));
					// Edit_Note parses the date and time patterns joined by a space, so changing
					// either string changes how a saved alarm is read back.
					String time = formate.format(new Date(c.getTimeInMillis()));

					SimpleDateFormat dateformate = new SimpleDateFormat(
							getString(R.string.dateformate));
					String date = dateformate.format(new Date(c
							.getTimeInMillis()));

					// alarm settings

					AlarmManager am = (AlarmManager) this
							.getSystemService(ALARM_SERVICE);
					// The title travels as an extra under the alert_title key for AlarmReceiver to
					// read.
					Intent receiver = new Intent(this, AlarmReceiver.class);
					String title = titleEdit.getText().toString();
					receiver.putExtra(getString(R.string.alert_title), title);

					// With FLAG_UPDATE_CURRENT, if a PendingIntent with this request code and
					// receiver already exists, its extras are replaced by this title instead of
					// keeping the old ones.
					PendingIntent myPIntent = PendingIntent.getBroadcast(this,
							memoEntry.getId(), receiver, PendingIntent.FLAG_UPDATE_CURRENT);

					// RTC_WAKEUP counts wall-clock time and wakes the device when the alarm goes
					// off; a moment already past fires at once.
					am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
							myPIntent);

					// The row was inserted with time Not_Set, so this second write stores the
					// alarm's time and date under the same id.
					memoEntry.setTime(time);
					memoEntry.setDate(date);
					NoteDao.updateNote(this, memoEntry);

				}

				// MainActivity reads the notes in its onCreate, so the list includes this note
				// when that screen is created again.
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // To clean up
																	// all
																	// activities
				startActivity(intent);
			}
			// Save is consumed here even when the empty-title toast stops it.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
