package com.welletro.memo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.entry.MemoEntry;

/**
 * Shows one stored note read-only and offers edit and delete from the menu. The note arrives as a
 * Serializable extra under the row_id string key.
 */
public class View_Note extends AppCompatActivity {

    /**
     * This may be null if the intent has no such extra. The labels are filled only when it is set.
     */
    private MemoEntry note;
    TextView toolbarTitle;
    Toolbar toolbar;

    @SuppressLint("ResourceType")
    public void showBackButton(boolean check) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(check);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Opens MainActivity rather than calling super, so this screen is not finished here and stays
     * below the new one.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_note);

        // Retrieve the note passed with the intent
        note = (MemoEntry) getIntent().getSerializableExtra(getString(R.string.row_id));

        // BANNER AD
        AdView banner = findViewById(R.id.adViewView);
        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

        // Custom Toolbar
        toolbar = findViewById(R.id.toolbar);
        // This must run before showBackButton, which works through getSupportActionBar and needs
        // this toolbar installed.
        setSupportActionBar(toolbar);
        toolbarTitle = findViewById(R.id.tvTitle);
        toolbarTitle.setText(getResources().getString(R.string.title_activity_view__note));
        showBackButton(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Pan the window when the soft keyboard shows
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Show the values of the note in the TextView labels
        TextView title = (TextView) findViewById(R.id.title);
        TextView detail = (TextView) findViewById(R.id.detail);
        TextView type = (TextView) findViewById(R.id.note_type_ans);
        TextView alertTime = (TextView) findViewById(R.id.alertvalue);
        TextView alertDate = (TextView) findViewById(R.id.datevalue);
        RelativeLayout root = (RelativeLayout) findViewById(R.id.rlviewroot);

        if (note != null) {
            title.setText(note.getTitle());
            detail.setText(note.getDescription());
            type.setText(note.getType());
            alertTime.setText(note.getTime());
            alertDate.setText(note.getDate());
            // The color is a packed ARGB int, the value kept in the color column.
            root.setBackgroundColor(note.getColor());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_note, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // ACTION BAR BACK BUTTON CLICK LISTENER
        if (item.getItemId() == android.R.id.home) {
            // Home has no case in the switch below, so after this it also reaches the default
            // branch and super.
            onBackPressed();
            // This must follow the startActivity inside onBackPressed so the animation applies to
            // that transition.
            overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
        }

        switch (item.getItemId()) {
            case R.id.action_discard:
                new AlertDialog.Builder(this, R.style.MyDialogTheme)
                        .setTitle(getString(R.string.delete_title))
                        .setMessage(getString(R.string.delete_message))
                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            // The row is matched by _id against note.getId(). MainActivity
                            // opens whatever the delete returns.
                            public void onClick(DialogInterface dialog, int which) {
                                //delete current item from Database and its id is note.id
                                NoteDao.deleteNote(note.getId(), View_Note.this);
                                // Directing to MainActivity
                                Intent intent = new Intent(View_Note.this, MainActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(getString(R.string.no), null)
                        .show();
                return true;
            case R.id.action_edit:
                // Directing the row item to be edited to Edit_Note Activity
                Intent intent = new Intent(this, Edit_Note.class);
                // The note is passed under the row_id key, which Edit_Note reads.
                intent.putExtra(getString(R.string.row_id), note);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
