package com.valbevia.livescore3;

import static com.valbevia.livescore3.AppTestSupport.idle;
import static com.valbevia.livescore3.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;


import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.BillingManager;
import unnamed.PurchaseResult;
import unnamed.PurchaseState;
import unnamed.WatchListDatabase;

/**
 * The options menu and billing, exit, push messages, ads and push registration,
 * with the stand-ins for the market, the ad SDK and C2DM's server.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsPushAndAdsTest extends ServerTest
{
	/**
	 * Preferences, broadcasts and notifications all go through this application context rather
	 * than through an activity.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Cleared before each test so that count() and the "Test" tag lookup see only the lines this
	 * test produced.
	 */
	@Before
	public void clearLog()
	{
		ShadowLog.clear();
	}

	private SharedPreferences prefs(String name)
	{
		return app.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Returns the title of the most recently shown dialog, which is cast to AlertDialog. After a
	 * step that shows no dialog it still gives the earlier dialog's title, and the billing test
	 * relies on that.
	 */
	private static String dialogTitle()
	{
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	/** Ad requests logged so far, once the start's ad task has run (it posts from a thread of its own). */
	private int adRequests(boolean purchaseRecorded) throws InterruptedException
	{
		// Polls for up to 200 rounds of 10 ms, idling the looper each round. It stops early once a
		// loadAd line is logged or, when purchaseRecorded is true, once ad_removal is recorded,
		// because a start that records the purchase logs no request to wait for.
		for (int i = 0; i < 200 && count() == 0 && !(purchaseRecorded && Livescore.purchasedItems.contains("ad_removal")); i++)
		{
			Thread.sleep(10);
			idle();
		}
		return count();
	}

	/**
	 * Counts every loadAd line under the AdView tag since the last clear, so the figure adds up
	 * the requests of all the activities started in the test.
	 */
	private static int count()
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
			if (item.msg.startsWith("loadAd"))
				count++;
		return count;
	}

	/** Registrations are sent without an answer, so the stand-in's record is waited for. */
	private void assertSubscriptions(String registration, String... ids) throws InterruptedException
	{
		// Set equality ignores order, so "REFRESH240", "1001" and "TEAM101" match in any order.
		// After about two seconds of polling, the final assert reports any remaining mismatch.
		LinkedHashSet<String> expected = new LinkedHashSet<String>(Arrays.asList(ids));
		for (int i = 0; i < 100 && !server.subscriptions(registration).equals(expected); i++)
			Thread.sleep(20);
		assertEquals(expected, server.subscriptions(registration));
	}

	private static Intent c2dm(String action, String... extras)
	{
		Intent intent = new Intent(action);
		// Extras come as key, value pairs, so c2dm("X", "a", "1") puts a=1. An odd number of
		// extras fails on extras[i + 1].
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		return intent;
	}

	private Notification lastNotification()
	{
		List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// Returns the last posted notification, or null when none has been posted.
		return all.isEmpty() ? null : all.get(all.size() - 1);
	}

	@Test
	public void optionsMenuRateShareAndRemoveAdWithThePurchaseReports() throws Exception
	{
		Livescore main = startMain().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Item 6 is present before the purchase and gone after it, as checked further down.
		assertTrue(menu.findItem(6) != null);

		// Items 5 and 7 start activities at once. Item 7's share intent is wrapped, so its text is
		// read from the EXTRA_INTENT extra.
		main.onOptionsItemSelected(new RoboMenuItem(5));
		assertEquals("market://search?q=pub:Example.Dev", shadowOf(main).getNextStartedActivity().getData().toString());
		main.onOptionsItemSelected(new RoboMenuItem(7));
		Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.valbevia.livescore3", share.getStringExtra(Intent.EXTRA_TEXT));

		// Billing is reported as not supported here, so choosing item 6 shows that dialog.
		main.onOptionsItemSelected(new RoboMenuItem(6));
		assertEquals(main.getString(R.string.billing_not_supported_title), dialogTitle());

		// A cancelled or successful request shows no dialog of its own, which is why the title is
		// still the earlier one. Only RESULT_ERROR replaces it with the failure dialog.
		BillingManager.requestFinished(PurchaseResult.RESULT_USER_CANCELED);
		BillingManager.requestFinished(PurchaseResult.RESULT_OK);
		idle();
		assertEquals(main.getString(R.string.billing_not_supported_title), dialogTitle());
		BillingManager.requestFinished(PurchaseResult.RESULT_ERROR);
		idle();
		assertEquals(main.getString(R.string.purchase_fail_title), dialogTitle());

		// A refund adds nothing. The purchase that follows records ad_removal, hides the ad view,
		// shows the success dialog and drops item 6 from a freshly built menu.
		BillingManager.purchaseStateChanged(app, PurchaseState.REFUNDED, "ad_removal");
		idle();
		assertFalse(Livescore.purchasedItems.contains("ad_removal"));
		BillingManager.purchaseStateChanged(app, PurchaseState.PURCHASED, "ad_removal");
		idle();
		assertTrue(Livescore.purchasedItems.contains("ad_removal"));
		assertEquals(View.GONE, main.findViewById(R.id.ad).getVisibility());
		assertEquals(main.getString(R.string.purchase_success_title), dialogTitle());
		menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertNull(menu.findItem(6));
		// The purchase is also written to the database, whose first row has ad_removal as its _id.
		WatchListDatabase database = new WatchListDatabase(app);
		Cursor cursor = database.queryAll();
		assertTrue(cursor.moveToFirst());
		assertEquals("ad_removal", cursor.getString(cursor.getColumnIndexOrThrow("_id")));
		cursor.close();
		database.close();
	}

	@Test
	public void backOnTheMainScreenAsksAndYesFinishes() throws Exception
	{
		Livescore main = startMain().get();
		// Back is consumed and only asks; the activity keeps running until the positive button is
		// pressed.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.quit), shadowOf(quit).getTitle().toString());
		assertFalse(main.isFinishing());
		quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void pushMessagesRegisterUpdateAndNotify() throws Exception
	{
		// One watched match, 1001, and one favourite team, 101, whose favourite field is 1, so the
		// start should subscribe both.
		prefs("MyPrefsFile").edit().putString("watchListString", "@@@1001")
				.putString("favTeamString", "$$##Arsenal##阿仙奴##阿森纳##:101:##1##England").commit();
		Livescore main = startMain().get();
		// The registration id is stored and the subscriptions are sent: REFRESH240 although this
		// test sets no str_reload_period, the match id as it is, and the team as TEAM plus its id.
		app.sendBroadcast(c2dm("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-18"));
		idle();
		assertEquals("reg-18", prefs("MyPrefsFile").getString("registration_id", ""));
		assertSubscriptions("reg-18", "REFRESH240", "1001", "TEAM101");

		// The receiver is called directly so it runs at once. An updateLiveMatch message starts a
		// league load on the running main screen and notifies with the en_US title and text, the
		// locale left in place here.
		new C2DMReceiver().onReceive(app, c2dm("com.google.android.c2dm.intent.RECEIVE", "updateMsg", "updateLiveMatch",
				"notiTitle.en_US", "Goal!", "notiMsg.en_US", "Arsenal 1 - 0 Chelsea", "notiTitle.zh_TW", "入球"));
		assertTrue(main.leaguesLoading);
		AppTestSupport.waitForLoads(main);
		assertEquals("Goal!", shadowOf(lastNotification()).getContentTitle().toString());
		assertEquals("Arsenal 1 - 0 Chelsea", shadowOf(lastNotification()).getContentText().toString());

		// A notificationMsg takes its text from msgContent and its title always from
		// football_noti_title.
		app.sendBroadcast(c2dm("com.google.android.c2dm.intent.RECEIVE", "updateMsg", "notificationMsg", "msgContent", "Kick-off soon"));
		idle();
		assertEquals(main.getString(R.string.football_noti_title), shadowOf(lastNotification()).getContentTitle().toString());
		assertEquals("Kick-off soon", shadowOf(lastNotification()).getContentText().toString());

		// In the background the leagues are saved; refreshLiveMatch re-sends the stored subscriptions.
		Livescore.instance = null;
		// "NULL" marks the saved leagues as unset, and the stored watch list now holds 2001
		// instead of 1001.
		prefs("DataPrefsFile").edit().putString("Data", "NULL").commit();
		prefs("MyPrefsFile").edit().putString("watchListString", "@@@2001").commit();
		// With no instance, refreshLiveMatch saves the leagues itself and re-sends the
		// subscriptions from the stored strings, so 1001 is replaced by 2001.
		app.sendBroadcast(c2dm("com.google.android.c2dm.intent.RECEIVE", "updateMsg", "refreshLiveMatch"));
		idle();
		assertFalse("NULL".equals(prefs("DataPrefsFile").getString("Data", "NULL")));
		assertSubscriptions("reg-18", "REFRESH240", "2001", "TEAM101");

		// A registration error is only logged, with the error as the message under the "Test" tag.
		app.sendBroadcast(c2dm("com.google.android.c2dm.intent.REGISTRATION", "error", "SERVICE_NOT_AVAILABLE"));
		idle();
		assertEquals("SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("Test").get(ShadowLog.getLogsForTag("Test").size() - 1).msg);

		app.sendBroadcast(c2dm("com.google.android.c2dm.intent.REGISTRATION", "unregistered", "com.valbevia.livescore3"));
		idle();
		assertEquals("", prefs("MyPrefsFile").getString("registration_id", "x"));
		assertSubscriptions("reg-18");
	}

	@Test
	public void notificationLanguageAndSubscriptionStringFollowTheSettings() throws Exception
	{
		// Titles follow stringLocale. The message carries no fr_FR title, so fr_FR falls back to
		// the en_US one.
		String[][] cases = { { "zh_TW", "入球" }, { "zh_CN", "进球" }, { "en_US", "Goal" }, { "fr_FR", "Goal" } };
		for (String[] c : cases)
		{
			prefs("MyPrefsFile").edit().putString("stringLocale", c[0]).commit();
			new C2DMReceiver().onReceive(app, c2dm("com.google.android.c2dm.intent.RECEIVE",
					"updateMsg", "updateLiveMatch", "notiTitle.en_US", "Goal", "notiTitle.zh_TW", "入球", "notiTitle.zh_CN", "进球"));
			assertEquals(c[0], c[1], shadowOf(lastNotification()).getContentTitle().toString());
		}

		// Without the app running only the refresh kind is sent; 1500 seconds or more means none.
		prefs("MyPrefsFile").edit().putString("str_reload_period", "120").commit();
		// With a period of 120 the only subscription is REFRESH120. At 1500 the same registration
		// ends with none: REFRESH120 is removed and nothing is added.
		new C2DMReceiver().onReceive(app, c2dm("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-a"));
		assertSubscriptions("reg-a", "REFRESH120");
		prefs("MyPrefsFile").edit().putString("str_reload_period", "1500").commit();
		new C2DMReceiver().onReceive(app, c2dm("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-a"));
		assertSubscriptions("reg-a");
		// refreshLiveMatch without the app running sends nothing new either, so the set stays
		// empty.
		new C2DMReceiver().onReceive(app, c2dm("com.google.android.c2dm.intent.RECEIVE", "updateMsg", "refreshLiveMatch"));
		assertSubscriptions("reg-a");
		// Once the main screen runs, the in-memory watch list is used: 3001 is sent, and it is the
		// only id the new registration gets.
		Livescore main = startMain().get();
		Livescore.watchList.add("3001");
		new C2DMReceiver().onReceive(main, c2dm("com.google.android.c2dm.intent.REGISTRATION", "registration_id", "reg-b"));
		assertSubscriptions("reg-b", "3001");
	}

	@Test
	public void adsAreRequestedUntilAdRemovalIsBought() throws Exception
	{
		ActivityController<Livescore> first = startMain();
		// The first start makes one ad request, and the web screen makes a second.
		assertEquals(1, adRequests(false));
		Intent web = new Intent(app, LivescoreWeb.class).putExtra("URL", "http://news.example/espn/730");
		Robolectric.buildActivity(LivescoreWeb.class, web).setup();
		assertEquals(2, count());

		// Bought while the market's checkout is in front and the main screen is stopped.
		first.pause().stop();
		BillingManager.purchaseStateChanged(app, PurchaseState.PURCHASED, "ad_removal");
		idle();
		// While the main screen is stopped, the purchase is not yet in purchasedItems. The next
		// start records it and makes no new ad request, so the count stays at 2.
		assertFalse(Livescore.purchasedItems.contains("ad_removal"));
		startMain();
		assertEquals(2, adRequests(true));
		assertTrue(Livescore.purchasedItems.contains("ad_removal"));
		// After the purchase the web screen requests no ad either.
		Robolectric.buildActivity(LivescoreWeb.class, web).setup();
		assertEquals(2, count());
	}

	@Test
	public void startRegistersWithC2dmOrResendsTheSubscriptions() throws Exception
	{
		startMain();
		// With no stored registration_id, the start asks C2DM for one by starting the REGISTER
		// service with the sender extra.
		Intent register = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("sender@mail.example", register.getStringExtra("sender"));

		// Chelsea's favourite field is 1 and Arsenal's is -1, so only TEAM102 is expected.
		prefs("MyPrefsFile").edit().putString("registration_id", "reg-20").putString("watchListString", "@@@1002")
				.putString("favTeamString", "$$##Chelsea##車路士##切尔西##:102:##1##England$$##Arsenal##阿仙奴##阿森纳##:101:##-1##England")
				.commit();
		startMain();
		assertSubscriptions("reg-20", "REFRESH240", "1002", "TEAM102");
		// The first start's intent was already taken by getNextStartedService, so null here means
		// the second start, having a stored id, re-sent the subscriptions and started no
		// registration.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}
}
