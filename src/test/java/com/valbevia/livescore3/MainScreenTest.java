/*
 * Robolectric tests of the app's screens against the server held by the ServerTest base. Most
 * tests call startMain, then drive the UI with two helpers: action, which picks an ActionBar
 * action by index, and pickSheetEntry, which taps a line in the latest popup. The home grid, match
 * details and standings are built as separate activities from the intents Livescore started, and
 * their results are fed back through onActivityResult. Server-side effects are checked with the
 * inherited subscribed. League loads are counted from what appears on standard output while a step
 * runs.
 */
package com.valbevia.livescore3;

import static com.valbevia.livescore3.AppTestSupport.find;
import static com.valbevia.livescore3.AppTestSupport.idle;
import static com.valbevia.livescore3.AppTestSupport.item;
import static com.valbevia.livescore3.AppTestSupport.list;
import static com.valbevia.livescore3.AppTestSupport.row;
import static com.valbevia.livescore3.AppTestSupport.shown;
import static com.valbevia.livescore3.AppTestSupport.startMain;
import static com.valbevia.livescore3.AppTestSupport.waitForLoads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valbevia.livescore3.ui.ActionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.MenuButtonView;

/**
 * The splash and the main screen with its sheets, refresh, home grid, watch star,
 * match details and standings, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest
{

	private static Context app()
	{
		return RuntimeEnvironment.getApplication();
	}

	private static View action(Livescore main, int index)
	{
		ActionBar bar = (ActionBar) main.findViewById(R.id.actionbar);
		// The action row is the bar's last child, after the logo, title and spinner. Index i is
		// therefore the i-th action Livescore added, and getChildAt returns null past the end.
		return ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(index);
	}

	private static void pickSheetEntry(int index)
	{
		// getLatestPopupWindow returns the most recently shown sheet, so each pick must follow the
		// click that opened its sheet.
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(sheet.isShowing());
		((ViewGroup) sheet.getContentView()).getChildAt(index).performClick();
		// Tapping an entry must close the sheet; idle then runs whatever work the tap queued.
		assertFalse(sheet.isShowing());
		idle();
	}

	private static String timeText(Livescore main, String homeTeam)
	{
		// Builds the row for the first position showing that home team and reads its time cell.
		return row(main, R.id.listView, find(main, R.id.listView, homeTeam)).timeView.getText().toString();
	}

	@Test
	public void withoutServerStartsWithListsAndFourActionsThenToastsNetworkError() throws Exception
	{
		// Stopping the server before startMain makes every load fail, so the lists stay empty but
		// the bar and its four actions are still built.
		server.stop();
		Livescore main = startMain().get();
		assertTrue(shown(main, R.id.listView));
		assertEquals(0, list(main, R.id.listView).getAdapter().getCount());
		for (int i = 0; i < 4; i++)
			assertTrue(action(main, i) != null);
		ActionBar bar = (ActionBar) main.findViewById(R.id.actionbar);
		// Child 1 of the bar is the title, added right after the logo.
		assertEquals(main.getString(R.string.app_name), ((TextView) bar.getChildAt(1)).getText().toString());
		assertNull(action(main, 4));
		// The failed load ends with the network error toast and the loading flag cleared, which is
		// also what lets waitForLoads finish.
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(main.leaguesLoading);
	}

	@Test
	public void splashHandsOverToLivescoreAndBackEndsTheApp() throws Exception
	{
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Intent next = null;
		// SplashThread sleeps before handing over, so this polls every 50 ms for up to about 5 s,
		// idling the looper until the started intent appears.
		for (int i = 0; i < 100 && next == null; i++)
		{
			Thread.sleep(50);
			idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(Livescore.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		SecurityManager before = System.getSecurityManager();
		final int[] status = { -1 };
		// This SecurityManager permits everything but exit. It records the exit status and throws
		// so the JVM keeps running, and the finally block restores the previous manager.
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission permission)
			{
			}

			@Override
			public void checkExit(int code)
			{
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try
		{
			// Back on the splash must reach System.exit; status starts at -1, so reading 0 proves
			// exit(0) was called.
			splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		catch (SecurityException expected)
		{
		}
		finally
		{
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void mainScreenShowsTheLeaguesFromServerAndCache() throws Exception
	{
		Livescore main = startMain().get();
		// Expected list order: each league header followed by its matches.
		String[] order = { "Premier League", "Arsenal", "Liverpool", "Fulham", "La Liga", "Barcelona", "Sevilla", "Getafe",
				"Serie A", "Milan", "Roma" };
		// Pairs with order: 0 for a header, then 1 first, 2 middle, 3 last. Roma gets 3 right
		// after Milan's 1 because Serie A has two matches.
		int[] positions = { 0, 1, 2, 3, 0, 1, 2, 3, 0, 1, 3 };
		for (int i = 0; i < order.length; i++)
		{
			// The first argument is the assertion message, so a failure names the missing team or
			// league.
			assertEquals(order[i], i, find(main, R.id.listView, order[i]));
			assertEquals(positions[i], item(main, R.id.listView, i).position);
		}
		LivescoreRow header = row(main, R.id.listView, 0);
		assertEquals("Premier League", header.leagueName.getText().toString());
		assertFalse(header.dateView.getText().toString().isEmpty());
		assertEquals(View.VISIBLE, header.leagueRow.getVisibility());

		// The sample start time 19:45 is read as UTC and formatted in the default zone, which is
		// how the row is expected to show it.
		SimpleDateFormat utc = new SimpleDateFormat("HH:mm", Locale.UK);
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals(new SimpleDateFormat("HH:mm").format(utc.parse("19:45")), timeText(main, "Arsenal"));
		// Matches that have started show their state instead of a clock time: minutes with an
		// apostrophe, or a code such as 45+, HT, FT or PP.
		assertEquals("67'", timeText(main, "Liverpool"));
		assertEquals("45+", timeText(main, "Fulham"));
		assertEquals("HT", timeText(main, "Barcelona"));
		assertEquals("FT", timeText(main, "Sevilla"));
		assertEquals("PP", timeText(main, "Getafe"));
		// Row 2 is Liverpool, whose home score is 1.
		assertEquals("1", row(main, R.id.listView, 2).homeScore.getText().toString());

		// Live: a minute, 45+, half time and 90+; each league group closes with its last or single row.
		Livescore.showLiveView(main);
		assertTrue(shown(main, R.id.liveListView));
		assertEquals(7, list(main, R.id.liveListView).getAdapter().getCount());
		assertEquals(3, item(main, R.id.liveListView, find(main, R.id.liveListView, "Fulham")).position);
		// Fulham closes its group with 3; Milan, the only live match of Serie A, gets 4.
		assertEquals(4, item(main, R.id.liveListView, find(main, R.id.liveListView, "Milan")).position);
		assertEquals(3, Livescore.standingLeagues.size());

		// A league that filterPrefs hides is left out at the next rebuild.
		app().getSharedPreferences("filterPrefs", Context.MODE_PRIVATE).edit().putBoolean("Italy", false).commit();
		Livescore.showMatchView(main);
		// The rebuild is sent through the handler and runs on idle.
		main.messageHandler.sendEmptyMessage(1);
		idle();
		assertEquals(-1, find(main, R.id.listView, "Serie A"));

		// The next start shows the cached leagues before its own load ends.
		ActivityController<Livescore> second = Robolectric.buildActivity(Livescore.class).create();
		assertEquals("Premier League", item(second.get(), R.id.listView, 0).leagueName);
		waitForLoads(second.get());

		// A new version code clears the league and standing caches.
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("version_code", "1").commit();
		ActivityController<Livescore> third = Robolectric.buildActivity(Livescore.class).create();
		assertEquals(0, list(third.get(), R.id.listView).getAdapter().getCount());
		waitForLoads(third.get());
		assertEquals(main.getString(R.string.version_code),
				app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getString("version_code", ""));
	}

	/** Lays the activity's window out at a phone's size, 720x1280 px, as a device does. */
	private static void layOut(Activity activity)
	{
		View window = activity.getWindow().getDecorView();
		// EXACTLY specs force the decor view to 720x1280, and the layout at the origin gives the
		// lists real heights.
		window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
	}

	private static boolean onScreen(View view)
	{
		// isShown can be true for a view of height 0; the height check proves the view was laid
		// out with space.
		return view.isShown() && view.getHeight() > 0;
	}

	@Test
	public void theShownListFillsTheScreenWithItsRowsOrItsOwnEmptyText() throws Exception
	{
		Livescore main = startMain().get();
		layOut(main);
		// A ListView creates child views only for rows that fit, so more than five children means
		// the main list has real height.
		assertTrue(list(main, R.id.listView).getChildCount() > 5);
		// The empty views of hidden lists must not show over the shown list.
		assertFalse(onScreen(list(main, R.id.liveListView).getEmptyView()));
		assertFalse(onScreen(list(main, R.id.watchListView).getEmptyView()));

		Livescore.showWatchView(main);
		layOut(main);
		assertTrue(onScreen(list(main, R.id.watchListView).getEmptyView()));
		assertFalse(onScreen(list(main, R.id.liveListView).getEmptyView()));
		assertFalse(onScreen(list(main, R.id.listView).getEmptyView()));

		// Home action 4 switches to news; three news rows are laid out.
		main.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("ACTION", 4));
		layOut(main);
		assertEquals(3, list(main, R.id.newsListView).getChildCount());
		assertFalse(onScreen(list(main, R.id.watchListView).getEmptyView()));

		LivescoreWeb web = Robolectric.buildActivity(LivescoreWeb.class,
				new Intent(app(), LivescoreWeb.class).putExtra("URL", "http://news.example/espn/730")).setup().get();
		layOut(web);
		// The page's WebView must fill most of the 1280 px height.
		assertTrue(web.findViewById(R.id.webView).getMeasuredHeight() > 1000);
	}

	@Test
	public void viewSheetSwitchesBetweenAllLiveAndWatchList() throws Exception
	{
		Livescore main = startMain().get();
		// Action 2 opens the view sheet, whose entries 0, 1 and 2 are all matches, live and watch
		// list.
		action(main, 2).performClick();
		pickSheetEntry(1);
		assertTrue(shown(main, R.id.liveListView));
		assertFalse(shown(main, R.id.listView));
		action(main, 2).performClick();
		pickSheetEntry(2);
		assertFalse(shown(main, R.id.liveListView));
		// The main list is GONE, not merely INVISIBLE, after switching to the watch list.
		assertEquals(View.GONE, main.findViewById(R.id.listView).getVisibility());
		action(main, 2).performClick();
		pickSheetEntry(0);
		assertTrue(shown(main, R.id.listView));
	}

	@Test
	public void daySheetKeepsTodayYesterdayOrBoth() throws Exception
	{
		Livescore main = startMain().get();
		// Action 1 opens the day sheet. Entry 1 keeps the earlier day: five rows, with Sevilla but
		// without Premier League or Barcelona.
		action(main, 1).performClick();
		pickSheetEntry(1);
		assertEquals(-1, find(main, R.id.listView, "Premier League"));
		assertEquals(-1, find(main, R.id.listView, "Barcelona"));
		assertTrue(find(main, R.id.listView, "Sevilla") > 0);
		assertEquals(5, list(main, R.id.listView).getAdapter().getCount());
		action(main, 1).performClick();
		pickSheetEntry(0);
		assertEquals(-1, find(main, R.id.listView, "Sevilla"));
		// Entry 0 keeps the current day, whose upcoming Arsenal match gives eight rows.
		assertTrue(find(main, R.id.listView, "Arsenal") > 0);
		assertEquals(8, list(main, R.id.listView).getAdapter().getCount());
		action(main, 1).performClick();
		pickSheetEntry(2);
		// Entry 2 shows both days, back to all eleven rows.
		assertEquals(11, list(main, R.id.listView).getAdapter().getCount());
	}

	/**
	 * Steps sleep, which throws a checked exception, so Runnable cannot be used here.
	 */
	interface Step
	{
		void run() throws Exception;
	}

	/** Runs the step and counts the league loads that reach the server meanwhile. */
	private static int leagueLoads(Livescore main, Step step) throws Exception
	{
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		// System.out is swapped for a buffer during the step and the loads it starts; finally
		// restores it even if the step fails.
		System.setOut(new java.io.PrintStream(printed, true));
		try
		{
			step.run();
			waitForLoads(main);
		}
		finally
		{
			System.setOut(out);
		}
		// A limit of -1 keeps trailing empty pieces, so n occurrences always give n + 1 pieces.
		// For example, "x getAllEngLeagues5" splits into two pieces, counting 1.
		return printed.toString().split("getAllEngLeagues5", -1).length - 1;
	}

	private static void shake(Livescore main, float x) throws InterruptedException
	{
		android.hardware.SensorEvent event = org.robolectric.shadows.SensorEventBuilder.newBuilder()
				.setSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { x, 0f, 0f }).build();
		// Sleeping first leaves at least 150 ms between readings, the interval the threshold
		// figures below assume.
		Thread.sleep(150);
		main.onSensorChanged(event);
	}

	@Test
	public void refreshActionAndShakeReloadOnceAtATime() throws Exception
	{
		// shakePref 100 gives the lowest threshold, 400: a change of 40 in 150 ms or more (up to 2667)
		// passes it, a change of 5 (at most 333) does not.
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("shakePref", 100).commit();
		ActivityController<Livescore> controller = startMain();
		final Livescore main = controller.get();
		controller.windowFocusChanged(true);
		// Two taps during one load reach the server once, because the second tap comes while
		// leaguesLoading is still true.
		assertEquals(1, leagueLoads(main, () -> {
			action(main, 3).performClick();
			assertTrue(main.leaguesLoading);
			action(main, 3).performClick();
		}));
		assertEquals(0, leagueLoads(main, () -> {
			// From 0 to 5 is a change of 5, below the threshold, so nothing loads.
			shake(main, 0f);
			shake(main, 5f);
		}));
		assertEquals(1, leagueLoads(main, () -> {
			// The jump from 25 to 65 is a change of 40, above the threshold, and exactly one load
			// reaches the server.
			shake(main, 25f);
			shake(main, 65f);
		}));
	}

	@Test
	public void homeGridReturnsEachActionAndLivescoreShowsIt() throws Exception
	{
		Livescore main = startMain().get();
		action(main, 0).performClick();
		// The home action starts Home for a result with request code 2, the code later passed to
		// onActivityResult.
		ShadowActivity.IntentForResult home = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(2, home.requestCode);
		assertEquals(Home.class.getName(), home.intent.getComponent().getClassName());

		// Grid actions 0 to 4 map to the list each should show; action 5 opens a settings screen
		// instead.
		int[] shownList = { R.id.liveListView, R.id.listView, R.id.watchListView, R.id.standingListView, R.id.newsListView };
		for (int action = 0; action < 6; action++)
		{
			// A fresh Home is built for each action because a tap finishes the grid.
			Home grid = Robolectric.buildActivity(Home.class, home.intent).setup().get();
			GridView view = (GridView) grid.findViewById(R.id.homegrid);
			assertEquals(6, view.getAdapter().getCount());
			((MenuButtonView) view.getAdapter().getView(action, null, view)).button.performClick();
			assertTrue(grid.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
			Intent result = shadowOf(grid).getResultIntent();
			assertEquals(action, result.getExtras().getInt("ACTION"));
			main.onActivityResult(2, Activity.RESULT_OK, result);
			if (action < 5)
			{
				// For action 2, the watch list may stay hidden when it has no rows.
				assertTrue(main.findViewById(shownList[action]).getVisibility() == View.VISIBLE
						|| action == 2 && list(main, R.id.watchListView).getAdapter().getCount() == 0);
				for (int other : shownList)
					if (other != shownList[action])
						assertEquals(View.GONE, main.findViewById(other).getVisibility());
			}
			else
			{
				// Action 5 is checked through the started intent's action string, not a class.
				assertEquals("com.valbevia.livescore3.ui.FavoriteTeamSettingActivity", shadowOf(main).getNextStartedActivity().getAction());
			}
		}
	}

	@Test
	public void watchStarPutsAMatchOnAndOffTheWatchList() throws Exception
	{
		// The stored registration id is the one the server files the subscription under.
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("registration_id", "reg-7").commit();
		Livescore main = startMain().get();
		LivescoreRow arsenal = row(main, R.id.listView, find(main, R.id.listView, "Arsenal"));
		assertFalse(arsenal.watchButton.isChecked());
		arsenal.watchButton.performClick();
		// The static watch list changes at once; the server is checked only after waitForLoads.
		assertTrue(Livescore.watchList.contains("1001"));
		waitForLoads(main);
		assertTrue(subscribed("reg-7", "1001", true));
		Livescore.showWatchView(main);
		// Two rows: the Premier League header and Arsenal, whose position is 4 as the only match
		// of its group.
		assertEquals(2, list(main, R.id.watchListView).getAdapter().getCount());
		assertEquals(4, item(main, R.id.watchListView, 1).position);
		assertTrue(row(main, R.id.watchListView, 1).watchButton.isChecked());

		row(main, R.id.watchListView, 1).watchButton.performClick();
		assertFalse(Livescore.watchList.contains("1001"));
		idle();
		assertFalse(subscribed("reg-7", "1001", false));
		// With its only match removed, the watch list is empty and GONE.
		assertEquals(View.GONE, main.findViewById(R.id.watchListView).getVisibility());
	}

	@Test
	public void matchDetailsShowTheMatchAndKeepAFavouriteTeam() throws Exception
	{
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("registration_id", "reg-8").commit();
		Livescore main = startMain().get();
		row(main, R.id.listView, find(main, R.id.listView, "Liverpool")).matchRow.performClick();
		ShadowActivity.IntentForResult details = shadowOf(main).getNextStartedActivityForResult();
		// Tapping a match row starts MatchDetails for a result with request code 9.
		assertEquals(9, details.requestCode);
		ActivityController<MatchDetails> controller = Robolectric.buildActivity(MatchDetails.class, details.intent).setup();
		MatchDetails page = controller.get();

		// The expected start line is built in steps. The row's date gets the current year and
		// 12:30, is read as UTC, and is shown in the default zone as " HH:mm, dd-MMM" after the
		// start_time text.
		SimpleDateFormat utc = new SimpleDateFormat("yyyy dd-MMM HH:mm", Locale.UK);
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		String date = item(main, R.id.listView, 2).matchDate;
		String local = new SimpleDateFormat(" HH:mm, dd-MMM", Locale.UK)
				.format(utc.parse(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + " " + date + " 12:30"));
		assertEquals(page.getString(R.string.start_time) + local, ((TextView) page.findViewById(R.id.matchDate)).getText().toString());
		assertEquals("1 - 0", ((TextView) page.findViewById(R.id.score)).getText().toString());
		assertEquals("HT\n(1 - 0)", ((TextView) page.findViewById(R.id.htScore)).getText().toString());
		TableLayout events = (TableLayout) page.findViewById(R.id.eventsTable);
		// Three table rows for Liverpool's events: row 1 shows the goal as [1-0], and row 2 the
		// one at minute 60.
		assertEquals(3, events.getChildCount());
		assertEquals("[1-0]", ((TextView) events.getChildAt(1).findViewById(R.id.event)).getText().toString());
		assertEquals("60'", ((TextView) events.getChildAt(2).findViewById(R.id.time)).getText().toString());

		// Favouriting the home team appends team 103 to favoriteTeams. pause then puts match 1002
		// on the watch list, sets the WLUpdated flag, and sends both subscriptions.
		page.findViewById(R.id.homeFavBtn).performClick();
		assertEquals("103", Livescore.favoriteTeams.get(Livescore.favoriteTeams.size() - 1).teamId);
		controller.pause();
		assertTrue(Livescore.watchList.contains("1002"));
		assertTrue(app().getSharedPreferences("WLUpdated", Context.MODE_PRIVATE).getBoolean("updated", false));
		assertTrue(subscribed("reg-8", "TEAM103", true));
		assertTrue(subscribed("reg-8", "1002", true));
	}

	@Test
	public void tickingADefaultFavouriteSubscribesItsTeamAndUntickingDropsIt() throws Exception
	{
		app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putString("registration_id", "reg-9").commit();
		Livescore main = startMain().get();
		row(main, R.id.listView, find(main, R.id.listView, "Arsenal")).matchRow.performClick();
		MatchDetails page = Robolectric.buildActivity(MatchDetails.class, shadowOf(main).getNextStartedActivityForResult().intent)
				.setup().get();
		// Ticking home then away subscribes both teams; ticking home again drops team 101.
		page.findViewById(R.id.homeFavBtn).performClick();
		page.findViewById(R.id.awayFavBtn).performClick();
		assertTrue(subscribed("reg-9", "TEAM101", true));
		assertTrue(subscribed("reg-9", "TEAM102", true));
		page.findViewById(R.id.homeFavBtn).performClick();
		assertFalse(subscribed("reg-9", "TEAM101", false));
	}

	@Test
	public void standingsOpenFromAHeaderAndFromTheStandingsList() throws Exception
	{
		Livescore main = startMain().get();
		// A header tap opens Standing with the league title and a four-row table.
		row(main, R.id.listView, 0).leagueRow.performClick();
		Intent fromHeader = shadowOf(main).getNextStartedActivity();
		Standing table = Robolectric.buildActivity(Standing.class, fromHeader).setup().get();
		assertEquals("Premier League", ((TextView) table.findViewById(R.id.leagueTitle)).getText().toString());
		assertEquals(4, ((TableLayout) table.findViewById(R.id.standingTable)).getChildCount());

		row(main, R.id.listView, find(main, R.id.listView, "Serie A")).leagueRow.performClick();
		// Serie A has no standings in the sample data, so its header tap starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());

		Bundle extras = new Bundle();
		extras.putInt("ACTION", 3);
		// Home action 3 shows the standings list, one row per league.
		main.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtras(extras));
		assertTrue(shown(main, R.id.standingListView));
		android.widget.ListView standings = list(main, R.id.standingListView);
		assertEquals(3, standings.getAdapter().getCount());
		standings.getAdapter().getView(1, null, standings).performClick();
		Standing spain = Robolectric.buildActivity(Standing.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals(3, ((TableLayout) spain.findViewById(R.id.standingTable)).getChildCount());

		// With an empty standings list, Standing shows only the no_data text as its content.
		Intent empty = new Intent(app(), Standing.class).putExtra("Title", "Serie A")
				.putParcelableArrayListExtra("Standing", new ArrayList<com.valbevia.livescore.dto.LiveStanding5>());
		Standing none = Robolectric.buildActivity(Standing.class, empty).setup().get();
		TextView content = (TextView) ((ViewGroup) none.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(none.getString(R.string.no_data), content.getText().toString());
	}
}
