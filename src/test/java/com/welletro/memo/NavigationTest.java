/*
 * Drives the list screen's side drawer and its menu items. Each test starts a fresh MainActivity,
 * picks drawer items through the NavigationView menu and steps the drawer's slide with settle().
 * It then reads the intent the pick started, the fragment it showed, or the back-stack state. The
 * last test also opens the three note screens on a stored note to check their back and home paths.
 */
package com.welletro.memo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.welletro.memo.database.NoteDao;
import com.welletro.memo.legal.PolicyFragment;
import com.welletro.memo.legal.TermsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class NavigationTest extends AppTest {

	private MainActivity activity;
	private DrawerLayout drawer;

	@Before
	public void startTheList() {
		activity = Robolectric.setupActivity(MainActivity.class);
		drawer = activity.findViewById(R.id.drawer_layout);
	}

	/**
	 * Fires the item through the NavigationView's menu, then settles so a drawer close started by
	 * the pick has finished before any assertion.
	 */
	private void select(int item) {
		NavigationView navigation = activity.findViewById(R.id.nav_view);
		navigation.getMenu().performIdentifierAction(item, 0);
		settle();
	}

	/** Runs the drawer's slide to its end: Robolectric draws no frames, so this steps them. */
	private void settle() {
		// Fifty 20 ms steps advance the clock a full second, each followed by computeScroll so the
		// drawer's scroller moves to that frame's position.
		for (int frame = 0; frame < 50; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The queue is process-wide, so this also returns intents started by other screens, such as
	 * the note screens in the last test.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theToggleAndTheMenuOpenTheDrawerAndLatestReloadsTheList() {
		activity.toolbar.getChildAt(1).performClick(); // the toggle's navigation button
		settle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		select(R.id.nav_Latest);
		assertFalse(drawer.isDrawerOpen(Gravity.START));

		// Latest reloads by starting MainActivity again, entering with slide_enter.
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		assertEquals(R.anim.slide_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

		shadowOf(activity).clickMenuItem(R.id.action_slidemenu);
		settle();
		assertTrue(drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void rateOpensTheStoreAppOrElseTheWebPage() {
		// With checks on, starting an intent that no activity resolves fails, so the loop decides
		// which targets exist: first only the web page resolves, then the market link as well, and
		// each pass expects the one rate picks.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.welletro.memo"));
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welletro.memo"));
		for (Intent handled : new Intent[] { web, market }) {
			ResolveInfo app = new ResolveInfo();
			app.activityInfo = new ActivityInfo();
			app.activityInfo.packageName = "store";
			app.activityInfo.name = "store.Details";
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(handled, app);

			select(R.id.nav_rate);
			assertEquals(handled.getData(), started().getData());
		}
	}

	@Test
	public void shareOffersTheAppLink() {
		select(R.id.nav_shareapp);

		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Memo", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.welletro.memo"));
	}

	@Test
	public void termsAndPrivacyShowTheirPages() {
		// Each row holds the menu item, the fragment class expected in relativeLayout_dash, the
		// title string, and the URL that fragment's WebView must load.
		Object[][] pages = { { R.id.nav_terms, TermsFragment.class, R.string.terms, R.string.termscond_url },
				{ R.id.nav_priacy, PolicyFragment.class, R.string.privacy_policy, R.string.policy_privacy_url } };
		for (Object[] page : pages) {
			select((Integer) page[0]);

			assertEquals(activity.getString((Integer) page[2]), activity.titleText.getText().toString());
			Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.relativeLayout_dash);
			assertEquals(page[1], shown.getClass());
			WebView web = shown.getView().findViewById(R.id.web_view);
			assertEquals(activity.getString((Integer) page[3]), shadowOf(web).getLastLoadedUrl());
		}
		// Both pages went on the back stack; back pops one instead of moving the task back.
		assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
		activity.onBackPressed();
		assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
		assertFalse(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void backLeavesTheListAndReturnsToItFromEachScreen() {
		// On the list with nothing stacked, back sends the task to the background.
		activity.onBackPressed();
		assertTrue(shadowOf(activity).isTaskMovedToBack());

		save("Milk", "two litres", "Normal");
		// The screens read the note from the row_id extra, so each is built with the first stored
		// note.
		Intent note = new Intent().putExtra(activity.getString(R.string.row_id),
				NoteDao.getAllNotes(activity).get(0));
		for (Class<? extends Activity> screen : new Class[] { CreateNote.class, Edit_Note.class, View_Note.class }) {
			Activity shown = Robolectric.buildActivity(screen, note).setup().get();
			shown.onBackPressed();
			assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

			// The up button also returns to the list, entering with pull_in_left.
			shadowOf(shown).clickMenuItem(android.R.id.home);
			assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
			assertEquals(R.anim.pull_in_left, shadowOf(shown).getPendingTransitionEnterAnimationResourceId());
		}
	}
}
