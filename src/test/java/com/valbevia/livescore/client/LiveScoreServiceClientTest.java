/*
 * JUnit tests that start a LivescoreServer from a sample data file on port 443 once for the class
 * and point a client at it. Each client call is checked end to end: the version 5 league and
 * standing lists, news with comments and likes, and watch-list registrations. They also check the
 * null result when no server answers or when the answer holds a foreign class. Commands whose
 * effect shows only in a later query go through eventually, which polls. The server is shared, so
 * comments, likes and subscriptions persist between tests; each test therefore uses its own news
 * and registration ids.
 */
package com.valbevia.livescore.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.GetLikeNewsRequest;
import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;
import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore.dto.LiveStanding5;
import com.valbevia.livescore.dto.Match5;
import com.valbevia.livescore.dto.NewsComment;
import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequest;
import com.valbevia.livescore.dto.ResultNews;
import com.valbevia.livescore.server.LivescoreServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client against the server's stand-in, over the real protocol: the names resolve to this
 * machine through the test hosts file.
 */
public class LiveScoreServiceClientTest
{
	private static LivescoreServer server;
	/**
	 * JUnit 4 builds a new instance for each test method, so every test gets its own client, set
	 * up by the constructor.
	 */
	private final LiveScoreServiceClient client = new LiveScoreServiceClient();

	@BeforeClass
	public static void startServer() throws Exception
	{
		server = LivescoreServer.start("stubs/sample-data.txt", 443);
	}

	@AfterClass
	public static void stopServer() throws Exception
	{
		server.stop();
	}

	public LiveScoreServiceClientTest()
	{
		client.hostName = "soccer.example";
		// Must match the port passed to LivescoreServer.start above.
		client.port = 443;
	}

	/** Commands sent with sendRequest get no answer, so what they change is waited for. */
	private static void eventually(Callable<Boolean> condition) throws Exception
	{
		// Polls up to 100 times with 20 ms sleeps, about 2 s in all. It then checks once more, so
		// a timeout fails the assertion instead of passing silently.
		for (int i = 0; i < 100 && !condition.call(); i++)
			Thread.sleep(20);
		assertTrue(condition.call());
	}

	@Test
	public void leaguesAndStandingsOfVersion5RoundTrip()
	{
		GetLeagueResult5 leagues = client.getAllEngLeagues5();
		assertEquals(3, leagues.getListLeague().size());
		League5 england = (League5) leagues.getListLeague().get(0);
		assertEquals("Premier League", england.leagueName);
		assertEquals("England", england.flag);
		assertTrue(england.defaultShow);
		// Index 1 of the first league is the match in progress: played time, team id and the
		// events string come through unchanged.
		Match5 live = england.matches.get(1);
		assertEquals("67", live.matchPlayedTime);
		assertEquals("103", live.homeTeamID);
		assertEquals("Everton", live.awayTeam);
		// Events arrive as one raw string, with records separated by | and fields by ^.
		assertEquals("23^Y^Gerrard^-|41^1-0^Torres^-|60^R^-^Cahill", live.events);
		// getListCountry is a separate list from getListLeague; its entry at index 1 is Spain.
		assertEquals("Spain", ((League5) leagues.getListCountry().get(1)).country);

		// In the standings, the league at index 1 has a table topped by Barcelona on 28 points.
		// The league at index 2 has an empty table, not a null one.
		GetLeagueResult5 standings = client.getAllChiStanding5();
		LiveStanding5 top = (LiveStanding5) ((League5) standings.getListLeague().get(1)).liveStandings.get(0);
		assertEquals("Barcelona", top.getTeamName());
		assertEquals(Integer.valueOf(28), top.getPoints());
		assertEquals(0, ((League5) standings.getListLeague().get(2)).liveStandings.size());
		// The older version 4 call still returns the same three leagues.
		assertEquals(3, client.getAllChiLeagues4().getListLeague().size());
	}

	@Test
	public void newsAndACommentSentAndReadBack() throws Exception
	{
		// News is nested: first the news types, then each type's news list, whose elements need a
		// cast.
		List news = ((com.valbevia.livescore.dto.ResultNewsType) client.getAllEngNews().newsTypes.get(0)).news;
		assertEquals("espn", ((ResultNews) news.get(0)).newsCat);
		assertEquals("skysports", ((ResultNews) news.get(1)).newsCat);
		// newsContent holds a link, not the article text.
		assertTrue(((ResultNews) news.get(0)).newsContent.startsWith("http://"));

		AddNewsCommentRequest add = new AddNewsCommentRequest();
		add.newsID = 730;
		// The # ( _ ) * characters check that such a user name survives the round trip unchanged.
		add.userName = "tester#(_)*device";
		add.newsComment = "What a goal";
		client.addNewsComment(add);
		final GetNewsCommentRequest get = new GetNewsCommentRequest();
		get.newsID = 730;
		get.lang = "en";
		// addNewsComment gets no answer, so the comment count is polled until it reaches 1. The
		// count is exact only because no other test comments on news 730.
		eventually(() -> client.getNewsComment(get).commentList.size() == 1);
		GetNewsCommentResult result = client.getNewsComment(get);
		NewsComment comment = (NewsComment) result.commentList.get(0);
		assertEquals("What a goal", comment.newsComment);
		assertEquals("tester#(_)*device", comment.userName);
		// The request carries no time, so the stamp is set on the server side and must fall within
		// 60000 ms of now.
		assertTrue(System.currentTimeMillis() - comment.commentTime.getTime() < 60000);
		// The comment result also carries the news item the comments belong to.
		assertEquals("Arsenal edge closer to the top", result.news.newsTitle);
	}

	@Test
	public void aLikeCountsAndGetLikeNewsGivesTheUsersLastChoice() throws Exception
	{
		final GetLikeNewsRequest get = new GetLikeNewsRequest();
		get.newsID = 7323;
		get.username = "liker";
		// Before any like, the user's choice reads as NOCOMMENT.
		assertEquals(LikeNewsRequest.NOCOMMENT, client.getLikeNews(get).like);

		LikeNewsRequest like = new LikeNewsRequest();
		like.newsId = 7323;
		like.username = "liker";
		like.like = LikeNewsRequest.LIKE;
		client.likeNews(like);
		eventually(() -> client.getLikeNews(get).like == LikeNewsRequest.LIKE);
		// The same request object is reused with DISLIKE, and the next poll shows the user's
		// choice replaced.
		like.like = LikeNewsRequest.DISLIKE;
		client.likeNews(like);
		eventually(() -> client.getLikeNews(get).like == LikeNewsRequest.DISLIKE);
		ResultNews item = (ResultNews) ((com.valbevia.livescore.dto.ResultNewsType) client.getAllEngNews().newsTypes.get(0)).news.get(2);
		assertEquals(1, item.likeCount);
		assertEquals(1, item.dislikeCount);
	}

	@Test
	public void registrationsAreRecordedAndOverwrittenByKind() throws Exception
	{
		RegisterRequest register = new RegisterRequest();
		register.registerID = "client-test";
		register.watchMatchID = "1001";
		register.isRegister = true;
		// The same request object is changed between calls, so each registerWatchList sends
		// whatever fields it holds at that moment.
		client.registerWatchList(register);
		register.watchMatchID = "TEAM101";
		client.registerWatchList(register);
		// A match id and a TEAM id give two subscriptions under this registration id.
		eventually(() -> server.subscriptions("client-test").size() == 2);
		register.isRegister = false;
		register.watchMatchID = "1001";
		// isRegister false removes only the named id, leaving TEAM101.
		client.registerWatchList(register);
		eventually(() -> server.subscriptions("client-test").equals(new LinkedHashSet<String>(Arrays.asList("TEAM101"))));

		// Only the refresh and match kinds are replaced: TEAM ids in the request are ignored.
		OverwriteRegisterRequest overwrite = new OverwriteRegisterRequest();
		overwrite.registerID = "client-test";
		// 1 | 2 is 3, so both kind bits are set in one request.
		overwrite.overwriteType = 1 | 2;
		// Ids in the overwrite string are joined by ###, three of them here.
		overwrite.watchMatchID = "REFRESH60###2001###TEAM999";
		client.overwriteRegisterWatchList(overwrite);
		// Set equality ignores the LinkedHashSet order, so only membership is checked.
		eventually(() -> server.subscriptions("client-test").equals(
				new LinkedHashSet<String>(Arrays.asList("TEAM101", "REFRESH60", "2001"))));
	}

	@Test
	public void noServerOrAnAnswerOfAnotherClassGivesNull() throws Exception
	{
		// Nothing is expected to listen on port 1, so the connection fails and the call returns
		// null instead of throwing.
		client.port = 1;
		assertNull(client.getAllEngLeagues5());

		// Only the service's own classes are read from an answer.
		try (ServerSocket other = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			new Thread(() -> {
				try (Socket socket = other.accept())
				{
					// The request line is consumed, then the reply is written as a gzip-wrapped
					// Java serialization stream, but holding a HashMap.
					new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
					GZIPOutputStream gzip = new GZIPOutputStream(socket.getOutputStream());
					ObjectOutputStream out = new ObjectOutputStream(gzip);
					out.writeObject(new HashMap<String, String>());
					out.flush();
					// finish writes the gzip trailer without closing the socket; the socket closes
					// when the try block ends.
					gzip.finish();
				}
				catch (IOException e)
				{
					// An I/O error here is only printed; the assertion on the test thread decides
					// the outcome.
					e.printStackTrace();
				}
			}).start();
			client.port = other.getLocalPort();
			// getObj is called directly with the remote method name, so its raw result can be
			// checked.
			assertNull(client.getObj("getAllEngLeagues5"));
		}
	}
}
