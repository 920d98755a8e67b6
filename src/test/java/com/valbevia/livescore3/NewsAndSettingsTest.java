/*
 * Robolectric tests against ServerTest's server covering news rows, the comments page, settings,
 * the league filter, the watch list editor and favourite teams. Most screens are reached the way
 * the app reaches them: the main activity's onActivityResult, onContextItemSelected or
 * onOptionsItemSelected with a code or menu ID, after which the next started intent is built into
 * an activity. Results are checked in the app's shared preference files, and on the server through
 * a separate client. Comments load off the main thread, so the tests poll, run idle and sleep
 * until rows appear.
 */
package com.valbevia.livescore3;

import static com.valbevia.livescore3.AppTestSupport.find;
import static com.valbevia.livescore3.AppTestSupport.idle;
import static com.valbevia.livescore3.AppTestSupport.list;
import static com.valbevia.livescore3.AppTestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.webkit.WebView;

import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.NewsComment;
import com.valbevia.livescore.dto.ResultNews;
import com.valbevia.livescore3.preference.SeekBarPreference;
import com.valbevia.livescore3.ui.FavoriteTeamSettingActivity;
import com.valbevia.livescore3.ui.FilterActivity;
import com.valbevia.livescore3.ui.SettingActivity;
import com.valbevia.livescore3.ui.WatchListActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavoriteTeamAdapter;

/**
 * News, comments, settings, the league filter, the watch list editor and the
 * favourite teams, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndSettingsTest extends ServerTest
{

	private static SharedPreferences prefs(String name)
	{
		// Reads the same named files the app writes: MyPrefsFile, DataPrefsFile, filterPrefs and
		// filterUpdated.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static Livescore showView(Livescore main, int action)
	{
		// Request code 2 carrying an ACTION extra picks which view the main screen shows; action 4
		// shows the news list.
		Bundle extras = new Bundle();
		extras.putInt("ACTION", action);
		main.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtras(extras));
		return main;
	}

	/** Comments open from the main screen's long press on a news row. */
	private static LivescoreComments openComments(int newsId) throws Exception
	{
		Livescore main = startMain().get();
		// The static newsId must be set before menu item 3, because that item opens comments for
		// whatever newsId holds.
		Livescore.newsId = newsId;
		main.onContextItemSelected(new RoboMenuItem(3));
		// getNextStartedActivity removes the intent from the queue, so a later call sees only
		// intents started after this one.
		return Robolectric.buildActivity(LivescoreComments.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** What the stand-in holds, asked through a client of its own. */
	private static com.valbevia.livescore.client.LiveScoreServiceClient client()
	{
		// Kept separate from Livescore.serviceClient, so the checks still reach the server after a
		// test repoints the app's client at another port.
		com.valbevia.livescore.client.LiveScoreServiceClient client = new com.valbevia.livescore.client.LiveScoreServiceClient();
		client.hostName = "soccer.example";
		client.port = 443;
		return client;
	}

	private ResultNews news(int index)
	{
		// Index 1 of the first news type is the news with ID 731 that the long-press and comment
		// tests act on.
		return (ResultNews) client().getAllEngNews().newsTypes.get(0).news.get(index);
	}

	private List comments(int newsId)
	{
		GetNewsCommentRequest request = new GetNewsCommentRequest();
		request.newsID = newsId;
		return client().getNewsComment(request).commentList;
	}

	@Test
	public void newsRowsOpenTheirPageAndALongPressLikesOrOpensComments() throws Exception
	{
		Livescore main = showView(startMain().get(), 4);
		ListView news = list(main, R.id.newsListView);
		assertTrue(AppTestSupport.shown(main, R.id.newsListView));
		assertEquals(3, news.getAdapter().getCount());
		// Row 0 is bound directly through the adapter to read its text fields.
		LivescoreNewsRow row = (LivescoreNewsRow) news.getAdapter().getView(0, null, news);
		assertEquals("Arsenal edge closer to the top", row.titleView.getText().toString());
		assertEquals("3", row.likeCountView.getText().toString());
		assertEquals("1", row.dislikeCountView.getText().toString());
		assertEquals("1 hour ago", row.dateView.getText().toString());
		ImageView provider = (ImageView) row.findViewById(R.id.newsProviderImg);
		assertEquals(R.drawable.espn, shadowOf(provider.getDrawable()).getCreatedFromResId());

		// A plain click opens LivescoreWeb with the news URL.
		row.performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		LivescoreWeb web = Robolectric.buildActivity(LivescoreWeb.class, page).setup().get();
		assertEquals("http://news.example/espn/730", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

		LivescoreNewsRow second = (LivescoreNewsRow) news.getAdapter().getView(1, null, news);
		// ACTION_DOWN on a row records that row's news ID in Livescore.newsId, which the
		// context-menu items then act on.
		second.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(731, Livescore.newsId);
		// Menu item 1 likes, 2 dislikes and 3 opens comments; the new counts are read back from
		// the server.
		main.onContextItemSelected(new RoboMenuItem(1));
		assertEquals(main.getString(R.string.you_like_this_news), ShadowToast.getTextOfLatestToast());
		assertEquals(11, news(1).likeCount);
		main.onContextItemSelected(new RoboMenuItem(2));
		assertEquals(3, news(1).dislikeCount);
		main.onContextItemSelected(new RoboMenuItem(3));
		assertEquals(731, shadowOf(main).getNextStartedActivity().getExtras().getInt("NEWSID"));
	}

	/** Comments load on a thread of their own: waits until the list holds this many, and gives the count. */
	private static int rows(ListView list, int count) throws InterruptedException
	{
		// Polls for at most 200 × 25 ms, about five seconds, running idle so the loader's posted
		// updates reach the list. It returns the count reached even on timeout, so a failed
		// assertion shows the real number.
		for (int i = 0; i < 200 && list.getAdapter().getCount() != count; i++)
		{
			Thread.sleep(25);
			idle();
		}
		return list.getAdapter().getCount();
	}

	@Test
	public void commentsShowAndSendByButtonAndEnterButNotWhenEmpty() throws Exception
	{
		// A real name is stored first; with "anonymous" the page prompts for a name instead, as a
		// later test shows.
		prefs("MyPrefsFile").edit().putString("username", "ann").commit();
		LivescoreComments page = openComments(731);
		ListView list = (ListView) page.findViewById(R.id.commentList);
		assertEquals(1, rows(list, 1));
		assertEquals("Barcelona keep their unbeaten run", ((android.widget.TextView) page.findViewById(R.id.newsHeadline)).getText().toString());
		LivescoreCommentRow row = (LivescoreCommentRow) list.getAdapter().getView(0, null, list);
		assertEquals("fan", row.nameView.getText().toString());
		assertEquals("2 hours ago", row.timeView.getText().toString());
		assertEquals("What a run", row.bodyView.getText().toString());

		// With an empty field the button sends nothing, so the server still holds one comment.
		page.findViewById(R.id.commentBtn).performClick();
		assertEquals(1, comments(731).size());
		page.commentField.setText("Top of the league");
		page.findViewById(R.id.commentBtn).performClick();
		assertEquals(2, rows(list, 2));
		// After a send the field is cleared.
		assertEquals("", page.commentField.getText().toString());
		page.commentField.setText("Sent with Enter");
		// Enter sends the same way as the button.
		page.commentField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(3, rows(list, 3));
		NewsComment sent = (NewsComment) list.getAdapter().getItem(2);
		assertEquals("Sent with Enter", sent.newsComment);
		// The stored name starts with the user name and Livescore.userSeparator, followed by more
		// text.
		assertTrue(sent.userName.startsWith("ann" + Livescore.userSeparator));

		// The page's like and dislike buttons act on news 731 and leave the same server counts as
		// the long-press items.
		page.findViewById(R.id.likeBtn).performClick();
		assertEquals(11, news(1).likeCount);
		page.findViewById(R.id.dislikeBtn).performClick();
		assertEquals(3, news(1).dislikeCount);
	}

	@Test
	public void commentsOpenBeforeTheServerAnswersAndAFailedLoadToasts() throws Exception
	{
		Livescore main = startMain().get();
		// Port 0 takes any free port on loopback with a backlog of 1; the accepting thread holds
		// the connection without replying.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			CountDownLatch release = new CountDownLatch(1);
			AtomicBoolean closed = new AtomicBoolean();
			new Thread(() -> {
				try (Socket socket = silent.accept())
				{
					// The accepted socket stays open until the latch is released or five seconds
					// pass, then closes as the try block ends.
					release.await(5, TimeUnit.SECONDS);
					closed.set(true);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}).start();
			// Pointing the app's client at the port that never replies makes the comment load
			// hang.
			Livescore.serviceClient.port = silent.getLocalPort();
			Livescore.newsId = 731;
			main.onContextItemSelected(new RoboMenuItem(3));
			Robolectric.buildActivity(LivescoreComments.class, shadowOf(main).getNextStartedActivity()).setup();
			// setup has returned while the connection is still held, so the page opens without
			// waiting for the server.
			assertFalse(closed.get());
			// Releasing closes the socket, which makes the load fail.
			release.countDown();
			for (int i = 0; i < 200 && ShadowToast.getLatestToast() != Livescore.networkErrorToast; i++)
			{
				Thread.sleep(25);
				idle();
			}
			// The toast is compared by identity with the app's shared network-error toast.
			assertTrue(ShadowToast.getLatestToast() == Livescore.networkErrorToast);
		}
	}

	@Test
	public void anonymousUserIsAskedForANameThatIsThenUsed() throws Exception
	{
		// With the name "anonymous", opening comments shows a LoginPromptDialog.
		prefs("MyPrefsFile").edit().putString("username", "anonymous").commit();
		LivescoreComments page = openComments(730);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof unnamed.LoginPromptDialog);
		((EditText) prompt.findViewById(android.R.id.edit)).setText("bob");
		// The positive button stores the typed name; idle runs the work it posts before the
		// preference is read.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("bob", prefs("MyPrefsFile").getString("username", ""));
		page.commentField.setText("Hello");
		page.findViewById(R.id.commentBtn).performClick();
		// The next comment is sent under the new name.
		assertTrue(((NewsComment) comments(730).get(0)).userName.startsWith("bob" + Livescore.userSeparator));
	}

	@Test
	public void settingsHoldEveryKeyAndTheirResultReachesLivescore() throws Exception
	{
		// A registration ID is stored so the server's subscriptions can be checked under it.
		prefs("MyPrefsFile").edit().putString("registration_id", "reg-12").commit();
		ActivityController<Livescore> controller = startMain();
		Livescore main = controller.get();
		// Menu item 4 opens settings for a result, and the intent names SettingActivity by its
		// action string.
		main.onOptionsItemSelected(new RoboMenuItem(4));
		Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("com.valbevia.livescore3.ui.SettingActivity", settingsIntent.getAction());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
		for (String key : new String[] { "stringLocale", "username", "str_reload_period", "notification_sound", "notification_vibrate" })
			assertTrue(key, settings.findPreference(key) != null);
		assertTrue(settings.findPreference("shakePref") instanceof SeekBarPreference);
		PreferenceScreen root = settings.getPreferenceScreen();
		// The last category starts with the watch list entry and ends with the league filter
		// entry.
		PreferenceCategory last = (PreferenceCategory) root.getPreference(root.getPreferenceCount() - 1);
		assertEquals("com.valbevia.livescore3.ui.WatchListActivity", last.getPreference(0).getIntent().getAction());
		Preference filter = last.getPreference(last.getPreferenceCount() - 1);
		assertEquals("com.valbevia.livescore3.ui.FilterActivity", filter.getIntent().getAction());
		assertTrue(filter.isEnabled());

		// The new reload period and locale are stored before request code 1 returns, so the app
		// restarts itself, saves its data and subscribes to REFRESH60 rather than REFRESH240.
		prefs("MyPrefsFile").edit().putString("str_reload_period", "60").putString("stringLocale", "zh_TW").commit();
		main.onActivityResult(1, Activity.RESULT_OK, null);
		Intent restart = shadowOf(main).getNextStartedActivity();
		assertEquals(Livescore.class.getName(), restart.getComponent().getClassName());
		// After the restart both data keys hold the same saved value.
		assertEquals("rO0ABXA=", prefs("DataPrefsFile").getString("Data", "").trim());
		assertEquals("rO0ABXA=", prefs("DataPrefsFile").getString("StandingData", "").trim());
		assertTrue(subscribed("reg-12", "REFRESH60", true));
		assertFalse(server.subscriptions("reg-12").contains("REFRESH240"));
		// The restarted screen replaces this one, and neither ends the app.
		assertTrue(main.isFinishing());
		// Resetting ShadowProcess first means wasKilled reflects only the teardown below.
		ShadowProcess.reset();
		// The restarted screen loads fully before the old one is destroyed, and that destruction
		// must not kill the process.
		AppTestSupport.waitForLoads(Robolectric.buildActivity(Livescore.class, restart).setup().get());
		controller.pause().stop().destroy();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void leagueFilterSavesTheTickedCountriesAndTheReloadHidesTheOthers() throws Exception
	{
		Livescore main = startMain().get();
		main.onOptionsItemSelected(new RoboMenuItem(4));
		ActivityController<FilterActivity> controller = Robolectric
				.buildActivity(FilterActivity.class, new Intent("com.valbevia.livescore3.ui.FilterActivity")).setup();
		FilterActivity filter = controller.get();
		ListView countries = (ListView) filter.findViewById(R.id.filterListView);
		assertEquals(Arrays.asList("England", "Italy", "Spain"), Arrays.asList(
				countries.getItemAtPosition(0), countries.getItemAtPosition(1), countries.getItemAtPosition(2)));
		// Every country starts ticked, so the button reads "clear"; each press toggles both the
		// ticks and the label.
		Button clear = (Button) filter.findViewById(R.id.filterClearbtm);
		assertEquals(filter.getString(R.string.clear), clear.getText().toString());
		clear.performClick();
		assertFalse(countries.isItemChecked(0));
		assertEquals(filter.getString(R.string.select_all), clear.getText().toString());
		clear.performClick();
		assertTrue(countries.isItemChecked(2));
		// Clicking row 1 unticks Italy while England and Spain stay ticked.
		countries.performItemClick(countries.getAdapter().getView(1, null, countries), 1, 1);
		assertFalse(countries.isItemChecked(1));
		// OK stores one boolean per country in filterPrefs and finishes the screen.
		filter.findViewById(R.id.filterokbtm).performClick();
		assertTrue(filter.isFinishing());
		assertFalse(prefs("filterPrefs").getBoolean("Italy", true));
		assertTrue(prefs("filterPrefs").getBoolean("Spain", false));

		// The settings result reloads with the filter: Serie A disappears, La Liga stays, and the
		// filterUpdated flag is cleared.
		main.onActivityResult(1, Activity.RESULT_OK, null);
		idle();
		assertEquals(-1, find(main, R.id.listView, "Serie A"));
		assertTrue(find(main, R.id.listView, "La Liga") > 0);
		assertFalse(prefs("filterUpdated").getBoolean("updated", true));
	}

	@Test
	public void watchListEditorRemovesUntickedMatches() throws Exception
	{
		// The static list is set directly; the editor lists 1001 before 2001.
		Livescore.watchList = new java.util.ArrayList<String>(Arrays.asList("2001", "1001"));
		WatchListActivity editor = Robolectric
				.buildActivity(WatchListActivity.class, new Intent("com.valbevia.livescore3.ui.WatchListActivity")).setup().get();
		ListView ids = (ListView) editor.findViewById(R.id.watchListView);
		assertEquals("1001", ids.getItemAtPosition(0));
		assertTrue(ids.isItemChecked(1));
		Button clear = (Button) editor.findViewById(R.id.watchListClearbtn);
		clear.performClick();
		assertEquals(editor.getString(R.string.select_all), clear.getText().toString());
		clear.performClick();
		assertTrue(ids.isItemChecked(0));
		// Unticking row 1 removes 2001 when OK is pressed.
		ids.performItemClick(ids.getAdapter().getView(1, null, ids), 1, 1);
		editor.findViewById(R.id.watchListokbtn).performClick();
		assertTrue(editor.isFinishing());
		assertEquals(Arrays.asList("1001"), Livescore.watchList);
		// The saved string is the kept ID after the "@@@" prefix, and the filterUpdated flag is
		// set.
		assertEquals("@@@1001", prefs("MyPrefsFile").getString("watchListString", ""));
		assertTrue(prefs("filterUpdated").getBoolean("updated", false));
	}

	@Test
	public void favouriteTeamsAreListedInTheUsersLanguageAndSaved() throws Exception
	{
		prefs("MyPrefsFile").edit().putString("registration_id", "reg-15").commit();
		Livescore main = startMain().get();
		ActivityController<FavoriteTeamSettingActivity> controller = Robolectric.buildActivity(FavoriteTeamSettingActivity.class,
				new Intent("com.valbevia.livescore3.ui.FavoriteTeamSettingActivity")).setup();
		FavoriteTeamSettingActivity teams = controller.get();
		ListView list = (ListView) teams.findViewById(R.id.favoriteListView);
		// The adapter comes from the activity's static getAdapter.
		FavoriteTeamAdapter adapter = FavoriteTeamSettingActivity.getAdapter(teams);
		assertEquals(4, adapter.getCount());
		FavoriteTeamRow arsenal = (FavoriteTeamRow) adapter.getView(0, null, list);
		assertEquals("Arsenal", arsenal.teamName.getText().toString());
		assertFalse(arsenal.checkBox.isChecked());
		Button clear = (Button) teams.findViewById(R.id.favClearBtn);
		// No team starts ticked, so the button reads "select all".
		assertEquals(teams.getString(R.string.select_all), clear.getText().toString());
		clear.performClick();
		assertTrue(((FavoriteTeamRow) adapter.getView(3, null, list)).checkBox.isChecked());
		clear.performClick();
		assertFalse(((FavoriteTeamRow) adapter.getView(3, null, list)).checkBox.isChecked());
		// Ticking one team is enough to switch the label back to "clear".
		arsenal.checkBox.performClick();
		assertEquals(teams.getString(R.string.clear), clear.getText().toString());
		teams.findViewById(R.id.favOKBtn).performClick();
		assertTrue(teams.isFinishing());
		// The saved record holds the team's names in several languages, its ID 101, a "1" and its
		// country.
		assertTrue(prefs("MyPrefsFile").getString("favTeamString", "").contains("##Arsenal##阿仙奴##阿森纳##:101:##1##England"));
		assertTrue(subscribed("reg-15", "TEAM101", true));
		// Only TEAM101 is subscribed among the TEAM topics; LinkedHashSet equality ignores order.
		assertEquals(new LinkedHashSet<String>(Arrays.asList("TEAM101")), teamsOf(server.subscriptions("reg-15")));

		// The locale is changed before the second screen is built, so its names come from the
		// zh_TW set.
		Livescore.localeName = "zh_TW";
		FavoriteTeamSettingActivity chinese = Robolectric.buildActivity(FavoriteTeamSettingActivity.class).setup().get();
		FavoriteTeamRow first = (FavoriteTeamRow) FavoriteTeamSettingActivity.getAdapter(chinese).getView(0, null, list);
		// Any of the four Chinese names is accepted, since the test does not fix the order of the
		// list.
		assertTrue(Arrays.asList("阿仙奴", "車路士", "巴塞隆拿", "皇家馬德里").contains(first.teamName.getText().toString()));
	}

	private static LinkedHashSet<String> teamsOf(java.util.Set<String> subscriptions)
	{
		LinkedHashSet<String> teams = new LinkedHashSet<String>();
		for (String id : subscriptions)
			if (id.startsWith("TEAM"))
				teams.add(id);
		return teams;
	}
}
