/*
 * Robolectric tests that feed hand-built leagues and matches to the main Livescore screen and
 * check the rows its list views show. Each test begins from a reset app and a freshly started main
 * screen. The helpers date each match relative to the current clock, wrap matches in leagues,
 * install them in the static leagues list and ask the screen to refresh. daysSince is reached
 * through reflection. The last test drives the league row's scrolling title and the standing
 * table's horizontal scroll gesture.
 */
package com.valbevia.livescore3;

import static com.valbevia.livescore3.AppTestSupport.find;
import static com.valbevia.livescore3.AppTestSupport.item;
import static com.valbevia.livescore3.AppTestSupport.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore.dto.Match5;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the main screen: flag and title normalisation, day counting and the three day
 * filters, the live-match rule and the positions of rows in a league group.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchRulesTest
{
	/**
	 * Milliseconds in one day (24 × 60 × 60 × 1000), used to move dates by whole days.
	 */
	private static final long DAY = 86400000L;
	private Livescore main;

	@Before
	public void setUp() throws Exception
	{
		// The reset runs before the screen starts, so the new screen is built from a reset app.
		AppTestSupport.resetApp();
		main = AppTestSupport.startMain().get();
	}

	private static Match5 match(String id, long dayOffset, String played)
	{
		// The match date carries only day and short month in UK English, worked out in UTC; the
		// year is absent and the kick-off time goes in matchStartTime.
		SimpleDateFormat day = new SimpleDateFormat("dd-MMM", Locale.UK);
		day.setTimeZone(TimeZone.getTimeZone("UTC"));
		Match5 m = new Match5();
		m.matchID = id;
		m.homeTeam = "Home " + id;
		m.awayTeam = "Away " + id;
		// dayOffset counts whole days from now, so -1 gives yesterday's UTC date and 1 gives
		// tomorrow's.
		m.matchDate = day.format(new Date(System.currentTimeMillis() + dayOffset * DAY));
		m.matchStartTime = "12:00";
		// played is the match clock as the tests use it: empty before kick-off, a minute such as
		// "45+", or "HT", "FT" or "Postp.".
		m.matchPlayedTime = played;
		m.events = "";
		return m;
	}

	private static League5 league(String name, Match5... matches)
	{
		League5 l = new League5();
		l.leagueName = name;
		l.flag = name;
		l.defaultShow = true;
		// A raw list, left empty, since these tests never open a standing.
		l.liveStandings = new ArrayList();
		for (Match5 m : matches)
			l.add(m);
		return l;
	}

	private void show(League5... leagues)
	{
		// Wrapping Arrays.asList in a new ArrayList gives the screen a resizable list rather than
		// a fixed-size view of the array.
		Livescore.leagues = new ArrayList<League5>(java.util.Arrays.asList(leagues));
		// The refresh rebuilds the rows from Livescore.leagues, so it has to follow the
		// assignment.
		Livescore.refreshIfIdle(main);
	}

	private int daysSince(String dateTime) throws Exception
	{
		// getDeclaredMethod with setAccessible reaches the method whatever its access level.
		Method method = Livescore.class.getDeclaredMethod("daysSince", String.class);
		method.setAccessible(true);
		return (Integer) method.invoke(main, dateTime);
	}

	@Test
	public void flagsAndTitlesAreNormalised()
	{
		// The name is lowercased and trimmed, a bracketed suffix is dropped, spaces and hyphens
		// become underscores and dots vanish, so "Ic Menu_Ho.me" resolves to ic_menu_home.
		assertEquals(R.drawable.clock_small, Livescore.getDrawableId(main, "Clock Small (W)"));
		assertEquals(R.drawable.star_small, Livescore.getDrawableId(main, " Star-Small "));
		assertEquals(R.drawable.ic_menu_home, Livescore.getDrawableId(main, "Ic Menu_Ho.me"));
		// A name with no matching drawable yields 0.
		assertEquals(0, Livescore.getDrawableId(main, "St. Kitts-Nevis (W)"));
		assertEquals(R.drawable.noimage, Livescore.getLogoResId(main, "England"));
		// Each underscore becomes exactly one space, so "a__b" keeps two spaces, and an empty
		// string stays empty.
		assertEquals("Premier League", Livescore.toTitleCase("premier_LEAGUE"));
		assertEquals("A  B", Livescore.toTitleCase("a__b"));
		assertEquals("", Livescore.toTitleCase(""));
	}

	@Test
	public void daysSinceCountsCalendarDaysAndFilterModesUseThem() throws Exception
	{
		SimpleDateFormat full = new SimpleDateFormat("yyyy dd-MMM HH:mm", Locale.UK);
		full.setTimeZone(TimeZone.getTimeZone("UTC"));
		long now = System.currentTimeMillis();
		// Calendar days are counted: now gives 0, two days back gives 2, tomorrow gives -1, and
		// unparsable text gives 0.
		assertEquals(0, daysSince(full.format(new Date(now))));
		assertEquals(2, daysSince(full.format(new Date(now - 2 * DAY))));
		assertEquals(-1, daysSince(full.format(new Date(now + DAY))));
		assertEquals(0, daysSince("not a date"));

		// Matches dated yesterday (already played), today and tomorrow.
		League5 days = league("Days", match("y", -1, "FT"), match("t", 0, ""), match("n", 1, ""));
		// Every count includes the league header row, so mode 0 shows header, today and tomorrow;
		// mode 1 shows header and yesterday; mode 2 shows all four.
		Livescore.setFilterMode(0);
		show(days);
		assertEquals(3, list(main, R.id.listView).getAdapter().getCount());
		assertEquals(-1, find(main, R.id.listView, "Home y"));
		Livescore.setFilterMode(1);
		show(days);
		assertEquals(2, list(main, R.id.listView).getAdapter().getCount());
		assertEquals(1, find(main, R.id.listView, "Home y"));
		Livescore.setFilterMode(2);
		show(days);
		assertEquals(4, list(main, R.id.listView).getAdapter().getCount());
	}

	@Test
	public void liveMatchesAndGroupPositions()
	{
		show(league("Live", match("a", 0, "1"), match("b", 0, "45+"), match("c", 0, "90+"), match("d", 0, "HT"),
				match("e", 0, "FT"), match("f", 0, ""), match("g", 0, "Postp.")),
				league("One", match("h", 0, "")),
				league("Two", match("i", 0, "FT"), match("j", 0, "30")));
		// Position codes: 0 is a league header, 1 the first match, 2 a middle one, 3 the last, and
		// 4 a league's only match, so "One" gives 0 then 4.
		int[] positions = { 0, 1, 2, 2, 2, 2, 2, 3, 0, 4, 0, 1, 3 };
		for (int i = 0; i < positions.length; i++)
			assertEquals("row " + i, positions[i], item(main, R.id.listView, i).position);

		// Only a, b, c, d and j are live; FT, not started and "Postp." are dropped. League One has
		// no live match, so no header is shown for it.
		Livescore.showLiveView(main);
		int[] live = { 0, 1, 2, 2, 3, 0, 4 };
		assertEquals(live.length, list(main, R.id.liveListView).getAdapter().getCount());
		for (int i = 0; i < live.length; i++)
			assertEquals("live row " + i, live[i], item(main, R.id.liveListView, i).position);
		assertEquals("Home j", item(main, R.id.liveListView, 6).homeTeam);
		assertTrue(find(main, R.id.liveListView, "One") < 0);
	}

	@Test
	public void ownWidgetsKeepTheMarqueeAndScrollOnlyPastTwiceTheSlop()
	{
		// A marquee scrolls only while its view is focused, so the league title has to report
		// focus.
		LivescoreRow row = new LivescoreRow(main);
		assertTrue(row.leagueName instanceof com.valbevia.livescore3.ui.ScrollingTextView);
		assertTrue(row.leagueName.isFocused());

		android.content.Intent intent = new android.content.Intent(main, Standing.class).putExtra("Title", "t")
				.putParcelableArrayListExtra("Standing", new ArrayList<com.valbevia.livescore.dto.LiveStanding5>(java.util.Arrays.asList(
						new com.valbevia.livescore.dto.LiveStanding5("L", 1, "A", 1, 1, 0, 0, 2, 0, 3))));
		Standing standing = org.robolectric.Robolectric.buildActivity(Standing.class, intent).setup().get();
		HorizontalScrollView scroll = (HorizontalScrollView) standing.findViewById(R.id.standingTable).getParent();
		// The threshold is twice the platform touch slop.
		int slop = android.view.ViewConfiguration.get(main).getScaledTouchSlop() * 2;
		// A move of exactly twice the slop is not intercepted, a move past it is, ACTION_UP ends
		// the drag, and a new gesture starts again below the threshold.
		assertFalse(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, 100)));
		assertFalse(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_MOVE, 100 + slop)));
		// This move crosses the threshold; its return value is not checked, and the next move is
		// where interception is asserted.
		scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_MOVE, 101 + slop));
		assertTrue(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_MOVE, 150 + slop)));
		assertFalse(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_UP, 150 + slop)));
		assertFalse(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_DOWN, 300)));
		assertFalse(scroll.onInterceptTouchEvent(touch(android.view.MotionEvent.ACTION_MOVE, 300 - slop)));
		// Keyboard arrow scrolling still moves the table right.
		assertTrue(scroll.arrowScroll(View.FOCUS_RIGHT));
	}

	private static android.view.MotionEvent touch(int action, float x)
	{
		// Only x changes between events; downTime, eventTime, y and meta state are fixed.
		return android.view.MotionEvent.obtain(0, 0, action, x, 10, 0);
	}
}
