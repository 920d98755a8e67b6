/*
 * Checks how the comment and news adapters turn a timestamp into "N min/hour/day ago" text. Also
 * checks how favourite teams and the watch list survive a write to preferences and a read back,
 * malformed stored strings included. Static state is reset before each test.
 */
package com.valbevia.livescore3;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.valbevia.livescore.dto.NewsComment;
import com.valbevia.livescore.dto.ResultNews;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CommentListAdapter;
import unnamed.LiveScoreHelper;
import unnamed.MatchInfo;
import unnamed.NewsListAdapter;

/**
 * The relative ages of comments and news, and the favourite-team and watch-list strings read
 * back as they are written.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredListsTest
{
	private static final long MINUTE = 60000L;
	private static final String[] AGES = { "0 min ago", "1 min ago", "2 mins ago", "1 hour ago", "5 hours ago", "1 day ago", "3 days ago" };
	/**
	 * OFFSETS pair with AGES by index, and ages round down: 150 s gives "2 mins ago", 5 h 30 s
	 * gives "5 hours ago" and 73 h gives "3 days ago". The negative offset puts the time 10
	 * minutes in the future, which shows as "0 min ago".
	 */
	private static final long[] OFFSETS = { -10 * MINUTE, 90000L, 150000L, 90 * MINUTE, 5 * 60 * MINUTE + 30000L, 30 * 60 * MINUTE, 73 * 60 * MINUTE };

	@Before
	public void setUp()
	{
		AppTestSupport.resetApp();
	}

	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
	}

	@Test
	public void commentAgesInMinutesHoursDaysAndTheFuture()
	{
		Context context = RuntimeEnvironment.getApplication();
		CommentListAdapter adapter = new CommentListAdapter(null, context);
		for (long offset : OFFSETS)
		{
			NewsComment comment = new NewsComment();
			comment.userName = "fan" + Livescore.userSeparator + "device";
			comment.commentTime = new Date(System.currentTimeMillis() - offset);
			adapter.comments.add(comment);
		}
		for (int i = 0; i < AGES.length; i++)
			assertEquals(AGES[i], ((LivescoreCommentRow) adapter.getView(i, null, null)).timeView.getText().toString());
	}

	@Test
	public void newsAgesInMinutesHoursDaysAndTheFuture() throws Exception
	{
		Livescore main = AppTestSupport.startMain().get();
		NewsListAdapter adapter = new NewsListAdapter(main, main);
		SimpleDateFormat format = new SimpleDateFormat("dd-MMM HH:mm", Locale.UK);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		// News dates have whole minutes, so each age is set half a minute into its range.
		long now = System.currentTimeMillis() / MINUTE * MINUTE + 30000L;
		for (long offset : OFFSETS)
		{
			ResultNews item = new ResultNews();
			item.newsDate = format.format(new Date(now - offset));
			item.newsTitle = "title";
			item.newsCat = "espn";
			adapter.items.add(item);
		}
		// A real ListView is passed as the parent here, whereas the comment test passes null.
		ListView list = new ListView(main);
		for (int i = 0; i < AGES.length; i++)
			assertEquals(AGES[i], ((LivescoreNewsRow) adapter.getView(i, null, list)).dateView.getText().toString());
	}

	@Test
	public void favouriteTeamsAndWatchListReadBackWhatIsWritten() throws Exception
	{
		ActivityController<Livescore> first = AppTestSupport.startMain();
		MatchInfo team = new MatchInfo();
		team.englishName = "Inter";
		team.traditionalChineseName = "國際米蘭";
		team.simplifiedChineseName = "国际米兰";
		team.teamId = "302";
		team.favoriteFlag = 1;
		team.flag = "Italy";
		Livescore.favoriteTeams.add(team);
		Livescore.watchList.add("3001");
		Livescore.watchList.add("1002");
		// Pausing the main screen writes the static lists to preferences, and the helper then
		// reads them back from there.
		first.pause();

		List read = LiveScoreHelper.getFavTeams(RuntimeEnvironment.getApplication());
		// Four teams are present after the start, so Inter comes back last, at index 4, with every
		// field intact. The watch list keeps its insertion order.
		assertEquals(5, read.size());
		MatchInfo back = (MatchInfo) read.get(4);
		assertEquals(Arrays.asList("Inter", "國際米蘭", "国际米兰", "302", "1", "Italy"),
				Arrays.asList(back.englishName, back.traditionalChineseName, back.simplifiedChineseName, back.teamId, String.valueOf(back.favoriteFlag), back.flag));
		assertEquals(Arrays.asList("3001", "1002"), LiveScoreHelper.getWatchList(RuntimeEnvironment.getApplication()));

		// There are three entries. A, with :7: and favourite field 1, is well formed. "Short##x"
		// is cut short, and G's favourite field "no" is not a number; both end up dropped. The
		// empty watch-list string gives an empty list.
		prefs().edit().putString("favTeamString", "$$##A##B##C##:7:##1##F$$##Short##x$$##G##H##I##:8:##no##J")
				.putString("watchListString", "").commit();
		// Only create() is run, not setup(); waitForLoads waits for the loads that create()
		// starts.
		AppTestSupport.waitForLoads(Robolectric.buildActivity(Livescore.class).create().get());
		assertEquals(1, Livescore.favoriteTeams.size());
		// The colons around 7 are stripped, giving teamId "7".
		assertEquals("7", Livescore.favoriteTeams.get(0).teamId);
		assertEquals(0, Livescore.watchList.size());
		// The helper also yields only the one well-formed team.
		assertEquals(1, LiveScoreHelper.getFavTeams(RuntimeEnvironment.getApplication()).size());
	}
}
