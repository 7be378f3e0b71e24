package com.welletro.memo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarm that CreateNote and Edit_Note schedule and shows Alert with the note title.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent alert = new Intent(context, Alert.class);
		// A receiver has no task of its own, so Alert starts in a new one.
		alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alert.putExtra(context.getString(R.string.title_msg),
				intent.getStringExtra(context.getString(R.string.alert_title)));
		context.startActivity(alert);
	}
}
