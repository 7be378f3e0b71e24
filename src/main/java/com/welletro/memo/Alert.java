/*
 * Shows a dialog that back or an outside touch cannot dismiss, whose message is the alarmtext
 * string followed by the title_msg extra of the launching intent.
 */
package com.welletro.memo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class Alert extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				getString(R.string.alarmtext)
						+ getIntent().getExtras()
								.getString(getString(R.string.title_msg)))
				.setCancelable(false)
				.setPositiveButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								// Cancelling the dialog alone would leave this activity open, so
								// it is finished too.
								Alert.this.finish();
							}
						});

		AlertDialog alert = builder.create();
		alert.show();
	}
}
