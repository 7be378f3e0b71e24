/*
 * Home screen that lists every note and links to the other screens. onCreate loads the notes once
 * through NoteDao into a NoteAdapter, and a click passes the tapped entry to View_Note. The
 * options menu opens the drawer, starts CreateNote or exports a database table to CSV. Drawer
 * items restart this screen, open the store page, share a link, or swap a terms or privacy
 * fragment into relativeLayout_dash on the back stack. onBackPressed pops that fragment before
 * sending the task to the background.
 */
package com.welletro.memo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.opencsv.CSVWriter;
import com.welletro.memo.database.DatabaseHelper;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;
import com.welletro.memo.legal.PolicyFragment;
import com.welletro.memo.legal.TermsFragment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
		NavigationView.OnNavigationItemSelectedListener {

	ListView list;
	Toolbar toolbar;
	TextView titleText;
	/**
	 * App id handed to MobileAds.initialize in onCreate.
	 */
	String adAppId = "YOUR_ADMOB_APP_ID";
	
	/**
	 * Writes csvname.csv at the top of external storage: a header of the cursor's column names,
	 * then the first three columns of each row of the contacts table.
	 */
	private void exportCsv(){
		
		SQLiteOpenHelper openHlper = new DatabaseHelper(getApplicationContext());
		
		
		// An empty child name yields the external storage directory itself.
		File csvDir = new File(Environment.getExternalStorageDirectory(), "");
		if (!csvDir.exists()) {
			csvDir.mkdirs();
		}
		
		File csvFile = new File(csvDir, "csvname" + ".csv");
		try {

			// createNewFile leaves an existing file alone, but FileWriter truncates it, so each
			// export replaces the previous file.
			csvFile.createNewFile();
			CSVWriter csvWrite = new CSVWriter(new FileWriter(csvFile));
			SQLiteDatabase db = openHlper.getReadableDatabase();
			// One array is reused for every row; writeNext formats it into the writer at once, so
			// overwriting it on the next pass does not change rows already written.
			String arrStr[] = { "", "", "" };
			Cursor curCSV = db.rawQuery("SELECT * FROM contacts", null);
			csvWrite.writeNext(curCSV.getColumnNames());
			while (curCSV.moveToNext()) {
				arrStr[0] = curCSV.getString(0);
				arrStr[1] = curCSV.getString(1);
				arrStr[2] = curCSV.getString(2);
				csvWrite.writeNext(arrStr);
			}
			// Closing the writer flushes the buffered rows to the file.
			csvWrite.close();
			curCSV.close();
		} catch (Exception sqlEx) {
			// Any failure, such as a missing table or refused storage access, ends the export with
			// a log entry and a toast.
			Log.e("MainActivity", sqlEx.getMessage(), sqlEx);
			Toast.makeText(this, "Export failed", Toast.LENGTH_SHORT).show();
		}

		
		
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {

		// Handle navigation view item clicks here.
		Fragment fragment = null;
		int id = item.getItemId();
		// Starts a fresh MainActivity with a slide animation, and that activity reloads the list
		// in its onCreate.
		if (id == R.id.nav_Latest) {
			titleText.setText(getResources().getString(R.string.app_name));
			Intent in = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(in);
			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

		} else if (id == R.id.nav_rate) {

			// The market scheme targets an installed store app; without one,
			// ActivityNotFoundException falls back to the web page.
			try {

				Intent rateIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=com.welletro.memo"));
				startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				Intent rateIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.welletro.memo"));
				startActivity(rateIntent);

			}

		} else if (id == R.id.nav_shareapp) {
			try {
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));

				// The message body is a short recommendation line followed by the store link for
				// this package.
				String sAux = "\n" + " Recommend Notedpad App " + "\n\n"
						+ "https://play.google.com/store/apps/details?id="
						+ "com.welletro.memo" + "\n\n";
				sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(sendIntent, "choose one"));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (id == R.id.nav_terms) {

			titleText.setText(getResources().getString(R.string.terms));
			fragment = new TermsFragment();

		} else if (id == R.id.nav_priacy) {
			titleText.setText(getResources().getString(R.string.privacy_policy));
			fragment = new PolicyFragment();

		}

		// Only the terms and privacy items set a fragment; addToBackStack lets back remove it
		// again.
		if (fragment != null) {
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction.replace(R.id.relativeLayout_dash,
					fragment);
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
		}
		// The drawer is closed after every item, and returning true marks the item as selected.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public void onBackPressed() {

		// Back first closes a terms or privacy page.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			// moveTaskToBack keeps this activity alive in the background instead of finishing it.
			moveTaskToBack(true);
		}

	}
   
	   
	
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		
		
		MobileAds.initialize(getApplicationContext(), adAppId);
		list = (ListView) findViewById(R.id.commentslist);

		/* new actionbar */
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(getResources().getString(R.string.app_name));
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		/* drawer */
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle links the drawer state to the toolbar's navigation button; syncState draws
		// the icon for the current state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
				drawer, toolbar, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.setDrawerListener(toggle);
		toggle.syncState();
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Set after syncState, so this icon replaces the one the toggle drew.
		toolbar.setNavigationIcon(R.drawable.ic_navigate);

		/* addmob */
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		ImageView imageView = (ImageView)findViewById(R.id.alarmImage);
		
		

		// Notes are read only in onCreate, so the list reflects edits when a MainActivity instance
		// is created, as the note screens start one after saving.
		ArrayList<MemoEntry> memo = NoteDao.getAllNotes(this);

		NoteAdapter adapter = new NoteAdapter(this, R.layout.list_entry, memo);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long l) {
				// This is the MemoEntry the adapter holds at that position.
				MemoEntry row = (MemoEntry) parent.getItemAtPosition(i);

				Intent intent = new Intent(MainActivity.this, View_Note.class);
				// View_Note receives the clicked entry as an extra under the row_id key.
				intent.putExtra(getString(R.string.row_id), row);
				startActivity(intent);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The drawer item has no case in the switch below, so after opening the drawer it reaches
		// super.
		if (id == R.id.action_slidemenu) {
			drawer.openDrawer(GravityCompat.START);
		}
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		}

		// Both cases return true, marking the item handled without calling super.
		switch (item.getItemId()) {

		case R.id.action_new:
			Intent intent = new Intent(MainActivity.this, CreateNote.class);
			startActivity(intent);
			return true;
         case R.id.action_export:
        		exportCsv();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
