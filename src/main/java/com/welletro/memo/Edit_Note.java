/*
 * Edits an existing note received as a serializable extra under the row_id key, and keeps its
 * alarm in step with the form. onCreate checks the radio button for the note's type before the
 * radio listener exists, and it presets the checkbox before the checkbox listener exists. As a
 * result, neither prefill shows a toast or changes picker visibility through a listener. Saving
 * overwrites the note's fields and resets its alarm fields. It then cancels any alarm whose
 * request code is the note id, schedules a new one when the box is checked, writes the row once
 * and returns to MainActivity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Edit_Note extends AppCompatActivity {

	/**
	 * Mutated in place on save and written back with its own id, which is also the alarm's request
	 * code.
	 */
	private MemoEntry note;
	EditText titleEdit; 
	EditText descriptionEdit;
	DatePicker datePicker;
	TimePicker timePicker ;
	TextView timeText;
	TextView dateText;
	CheckBox alertCheckBox;
	Toolbar toolbar;
	TextView titleText;
	private RadioGroup radioGroup;
	private RadioButton selectedRadio;
	String type = "Normal";

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

	}

	@SuppressLint("ResourceType")
	public void setBackArrowEnabled(boolean enabled) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
		Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_back);
		getSupportActionBar().setHomeAsUpIndicator(d);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit__note);
		// getSerializableExtra gives null when the extra is missing, which is why the prefill
		// steps below check note first.
		note = (MemoEntry) getIntent().getSerializableExtra(getString(R.string.row_id));

		AdView adView = (AdView) this.findViewById(R.id.adViewEdit);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getResources().getString(R.string.edit));
		setBackArrowEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// ASSIGN ID'S

		titleEdit = (EditText) findViewById(R.id.txttitle);
		descriptionEdit = (EditText) findViewById(R.id.description);
		datePicker = (DatePicker) findViewById(R.id.datePicker2);
		timePicker = (TimePicker) findViewById(R.id.timePicker2);
		timeText = (TextView) findViewById(R.id.txt_selecttime);
		dateText = (TextView) findViewById(R.id.txt_selectdate);
		alertCheckBox = (CheckBox) findViewById(R.id.chkbox);

		// RADIO_GROUP

		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		// The note's type checks its button before the listener below is set.
		if (note != null) {
			// Any type other than Urgent or Important checks the normal button.
			radioGroup.check(note.getType().equals("Urgent") ? R.id.urgent
					: note.getType().equals("Important") ? R.id.important : R.id.normal);
		}
		// For example, a stored Important checks R.id.important, so type becomes that button's
		// label.
		selectedRadio = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
		type = selectedRadio.getText().toString();
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int id = radioGroup.getCheckedRadioButtonId();
				selectedRadio =  (RadioButton) findViewById(id);
				type = selectedRadio.getText().toString();
				// By the time the user switches away from Urgent the checkbox listener is
				// attached, so unchecking the box here also hides the pickers.
				if(type.equalsIgnoreCase("Urgent")){
					showToast(getString(R.string.added_alert));
					alertCheckBox.setEnabled(true);
				} else {
					alertCheckBox.setEnabled(false);
					alertCheckBox.setChecked(false);
				}
			}
		});

		// fill the form from the note passed in the intent

		if (note != null) {

			titleEdit.setText(note.getTitle());
			descriptionEdit.setText(note.getDescription());

			// The checkbox listener is not attached yet, so picker visibility is set here by hand
			// rather than through setChecked.
			if (note.getType().equals("Normal")
					|| note.getType().equals("Important")) {
				alertCheckBox.setChecked(false);
				alertCheckBox.setEnabled(false);
				datePicker.setVisibility(View.INVISIBLE);
				timePicker.setVisibility(View.INVISIBLE);
				timeText.setVisibility(View.INVISIBLE);
				dateText.setVisibility(View.INVISIBLE);

			} else if (note.getType().equals("Urgent")) {
				// Urgent only enables and checks the box; the Not_Set test below can uncheck it
				// again.
				alertCheckBox.setChecked(true);
				alertCheckBox.setEnabled(true);
			}
			// A stored time equal to Not_Set means there is no alarm, so the box is cleared
			// even for an Urgent note.
			if (note.getTime().equals(getString(R.string.Not_Set))) {
				alertCheckBox.setChecked(false);
				datePicker.setVisibility(View.INVISIBLE);
				timePicker.setVisibility(View.INVISIBLE);
				timeText.setVisibility(View.INVISIBLE);
				dateText.setVisibility(View.INVISIBLE);

			}
			// The pickers show the stored alarm, so saving keeps it; without one they show today.
			try {
				// The pattern is the date format, a space, then the time format, matching how the
				// two saved strings are joined. If the text does not match it, ParseException
				// skips every picker update.
				Calendar c = Calendar.getInstance();
				c.setTime(new SimpleDateFormat(getString(R.string.dateformate) + " "
						+ getString(R.string.hour_minutes)).parse(note.getDate() + " " + note.getTime()));
				datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				// HOUR_OF_DAY gives 0 to 23, the range the TimePicker's current hour takes.
				timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
				timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
			} catch (ParseException e) {
			}

		}

		// <editor-fold desc="Checkbox ">
		alertCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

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
		// </editor-fold>

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_edit_note, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After navigating back the code falls through; the id cannot match save, so super handles
		// it.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
		}

		int id = item.getItemId();

		if (id == R.id.action_save) {

			
			// The alarm fields are reset first, so unchecking the box erases an earlier time and
			// date. They are filled again only when the box is checked.
			// The note's alarm is cancelled too.
			note.setTitle(titleEdit.getText().toString());
			note.setDescription(descriptionEdit.getText().toString());
			note.setType(type);
			note.setTime(getString(R.string.Not_Set));
			// The cancel below finds the earlier alarm because PendingIntent matching compares the
			// request code and target, not extras, so a changed title does not matter.
			note.setDate(null);
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this,
					note.getId(), new Intent(this, AlarmReceiver.class), 0));

			
			// For a loaded note the box stays unchecked unless the type is Urgent, since the radio
			// listener clears it for any other type.
			if (alertCheckBox.isChecked()) {

				// Built as in CreateNote: clear() zeroes the fields, and month is zero-based in
				// both DatePicker and Calendar.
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
				// These are the same patterns as the prefill parse above, so this alarm can be
				// read back into the pickers later.
				String time = formate.format(new Date(c.getTimeInMillis()));

				SimpleDateFormat dateformate = new SimpleDateFormat(
						getString(R.string.dateformate));
				String date = dateformate.format(new Date(c.getTimeInMillis()));

				// alarm settings

				AlarmManager am = (AlarmManager) this
						.getSystemService(ALARM_SERVICE);
				Intent receiver = new Intent(this, AlarmReceiver.class);
				String title = titleEdit.getText().toString();
				receiver.putExtra(getString(R.string.alert_title), title);
				// FLAG_UPDATE_CURRENT puts the current title into the PendingIntent that carries
				// the new alarm.
				PendingIntent myPIntent = PendingIntent.getBroadcast(this, note.getId(),
						receiver, PendingIntent.FLAG_UPDATE_CURRENT);
				am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), myPIntent);

				note.setTime(time);
				note.setDate(date);
			}

			// One write stores the edited fields and the alarm state, after the alarm has been
			// cancelled or rescheduled.
			NoteDao.updateNote(this, note);
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // To clean up all
																// activities
			startActivity(intent);
			return true;

		}

		return super.onOptionsItemSelected(item);
	}

}
