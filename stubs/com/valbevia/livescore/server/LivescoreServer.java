/*
 * start runs load on the whole data file before it binds any port, so leagues, news and the data
 * file's comments are in place before the first connection; then each port gets an acceptor thread
 * whose serve reads the command line and passes it to answer. answer and subscriptions are
 * synchronized on the one server object, so comments, likes and registrations are changed by one
 * request at a time, even across ports. Match days and news ages are turned into dates once, at
 * load time, so those dates stay fixed while the server runs.
 */
package com.valbevia.livescore.server;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore.dto.GetLeagueResult4;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.GetLikeNewsRequest;
import com.valbevia.livescore.dto.GetLikeNewsResult;
import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;
import com.valbevia.livescore.dto.GetNewsResult;
import com.valbevia.livescore.dto.League4;
import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore.dto.LiveStanding4;
import com.valbevia.livescore.dto.LiveStanding5;
import com.valbevia.livescore.dto.Match4;
import com.valbevia.livescore.dto.Match5;
import com.valbevia.livescore.dto.NewsComment;
import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequest;
import com.valbevia.livescore.dto.RegisterRequestParm;
import com.valbevia.livescore.dto.ResultNews;
import com.valbevia.livescore.dto.ResultNewsType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the livescore server, which can't be had here. It speaks the client's protocol:
 * one line with the command's name, then for a request the gzip'd Java-serialized request
 * object; an answer is a gzip'd Java-serialized object, and the commands that the client sends
 * with sendRequest get none. Leagues, matches, standings, news and comments come from a plain text
 * data file (see the README), the same for every language; comments, likes and watch-list
 * registrations that clients send are kept in memory. Every request is printed on one line.
 *
 * Run: LivescoreServer DATA_FILE PORT [PORT...]
 */
public class LivescoreServer
{
	private final List<League5> leagues = new ArrayList<League5>();
	private final List<ResultNews> news = new ArrayList<ResultNews>();
	private final Map<Integer, List<NewsComment>> comments = new HashMap<Integer, List<NewsComment>>();
	private final Map<String, Integer> likes = new HashMap<String, Integer>();
	private final Map<String, Set<String>> registrations = new HashMap<String, Set<String>>();
	private final List<ServerSocket> sockets = new ArrayList<ServerSocket>();

	public static void main(String[] args) throws IOException
	{
		if (args.length < 2)
		{
			System.err.println("usage: LivescoreServer DATA_FILE PORT [PORT...]");
			System.exit(2);
		}
		int[] ports = new int[args.length - 1];
		for (int i = 1; i < args.length; i++)
			ports[i - 1] = Integer.parseInt(args[i]);
		start(args[0], ports);
		System.out.println("livescore stand-in serving " + args[0]);
	}

	/**
	 * Reads the data file and listens on the given ports of 127.0.0.1, each in its own thread.
	 */
	public static LivescoreServer start(String dataFile, int... ports) throws IOException
	{
		LivescoreServer server = new LivescoreServer();
		server.load(Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8));
		for (int port : ports)
		{
			final ServerSocket socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
			server.sockets.add(socket);
			Thread acceptor = new Thread(() -> server.accept(socket), "livescore-stand-in-" + port);
			acceptor.start();
		}
		return server;
	}

	public void stop() throws IOException
	{
		for (ServerSocket socket : sockets)
			socket.close();
	}

	/**
	 * What the registration has subscribed: match ids, "REFRESH" plus seconds, "TEAM" plus a team id.
	 */
	public synchronized Set<String> subscriptions(String registerId)
	{
		Set<String> set = registrations.get(registerId);
		return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<String>(set);
	}

	private void accept(ServerSocket socket)
	{
		while (!socket.isClosed())
		{
			try
			{
				// One connection at a time, so a request is handled before the next one is read.
				serve(socket.accept());
			}
			catch (IOException e)
			{
				// closed by stop()
			}
		}
	}

	private void serve(Socket client)
	{
		try (Socket c = client)
		{
			InputStream in = c.getInputStream();
			String command = readLine(in);
			Object answer = answer(command, in);
			if (answer != null)
			{
				GZIPOutputStream gzip = new GZIPOutputStream(c.getOutputStream());
				ObjectOutputStream out = new ObjectOutputStream(gzip);
				out.writeObject(answer);
				out.flush();
				gzip.finish();
				out.close();
			}
		}
		catch (Exception e)
		{
			System.out.println("error " + e);
		}
	}

	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0 && b != '\n')
			if (b != '\r')
				line.write(b);
		return line.toString("UTF-8");
	}

	private static Object readRequest(InputStream in) throws IOException, ClassNotFoundException
	{
		return new ObjectInputStream(new GZIPInputStream(in)).readObject();
	}

	private synchronized Object answer(String command, InputStream in) throws IOException, ClassNotFoundException
	{
		switch (command)
		{
			case "getAllEngLeagues5":
			case "getAllChiLeagues5":
			case "getAllChnLeagues5":
			case "getAllEngStanding5":
			case "getAllChiStanding5":
			case "getAllChnStanding5":
				System.out.println(command);
				return leagues5();
			case "getAllChiLeagues4":
				System.out.println(command);
				return leagues4();
			case "getAllEngNews":
				System.out.println(command);
				return newsResult();
			case "getNewsComment":
				return getNewsComment((GetNewsCommentRequest) readRequest(in));
			case "addNewsComment":
				addNewsComment((AddNewsCommentRequest) readRequest(in));
				return null;
			case "likeNews":
				likeNews((LikeNewsRequest) readRequest(in));
				return null;
			case "getLikeNews":
				return getLikeNews((GetLikeNewsRequest) readRequest(in));
			case "registerWatchList":
				register((RegisterRequest) readRequest(in));
				return null;
			case "overwriteRegisterWatchList":
				overwrite((OverwriteRegisterRequest) readRequest(in));
				return null;
			default:
				System.out.println("unknown command " + command);
				return null;
		}
	}

	private GetLeagueResult5 leagues5()
	{
		List<League5> countries = new ArrayList<League5>();
		for (League5 league : leagues)
		{
			League5 country = new League5();
			country.flag = league.flag;
			country.country = league.country;
			country.defaultShow = league.defaultShow;
			countries.add(country);
		}
		GetLeagueResult5 result = new GetLeagueResult5();
		result.setListLeague(leagues);
		result.setListCountry(countries);
		return result;
	}

	private GetLeagueResult4 leagues4()
	{
		List<League4> list = new ArrayList<League4>();
		for (League5 league : leagues)
		{
			League4 l = new League4();
			l.leagueName = league.leagueName;
			l.flag = league.flag;
			l.country = league.country;
			l.defaultShow = league.defaultShow;
			l.leagueClass = league.leagueClass;
			for (Match5 m : league.matches)
			{
				Match4 m4 = new Match4();
				m4.leagueName = m.leagueName;
				m4.matchDate = m.matchDate;
				m4.matchID = m.matchID;
				m4.matchStartTime = m.matchStartTime;
				m4.matchPlayedTime = m.matchPlayedTime;
				m4.homeTeam = m.homeTeam;
				m4.awayTeam = m.awayTeam;
				m4.currentHomeScore = m.currentHomeScore;
				m4.currentAwayScore = m.currentAwayScore;
				m4.halfTimeHomeScore = m.halfTimeHomeScore;
				m4.halfTimeAwayScore = m.halfTimeAwayScore;
				m4.events = m.events;
				m4.homeTeamFlag = m.homeTeamFlag;
				m4.awayTeamFlag = m.awayTeamFlag;
				l.add(m4);
			}
			l.liveStandings = new ArrayList();
			for (Object o : league.liveStandings)
			{
				LiveStanding5 s = (LiveStanding5) o;
				l.liveStandings.add(new LiveStanding4(s.getLeagueName(), s.getRank(), s.getTeamName(), s.getPlayed(),
						s.getWin(), s.getDraw(), s.getLose(), s.getGoalsFor(), s.getGoalsAgainst(), s.getPoints()));
			}
			list.add(l);
		}
		GetLeagueResult4 result = new GetLeagueResult4();
		result.setListLeague(list);
		result.setListCountry(new ArrayList());
		return result;
	}

	private GetNewsResult newsResult()
	{
		ResultNewsType type = new ResultNewsType();
		type.newsType = "football";
		type.news = new ArrayList<ResultNews>(news);
		GetNewsResult result = new GetNewsResult();
		result.newsTypes = new ArrayList<ResultNewsType>();
		result.newsTypes.add(type);
		return result;
	}

	private ResultNews findNews(int newsId)
	{
		for (ResultNews item : news)
			if (item.newsID == newsId)
				return item;
		return null;
	}

	private GetNewsCommentResult getNewsComment(GetNewsCommentRequest request)
	{
		System.out.println("getNewsComment newsID=" + request.newsID + " lang=" + request.lang);
		GetNewsCommentResult result = new GetNewsCommentResult();
		result.news = findNews(request.newsID);
		List<NewsComment> list = comments.get(request.newsID);
		result.commentList = list == null ? new ArrayList<NewsComment>() : new ArrayList<NewsComment>(list);
		return result;
	}

	private void addNewsComment(AddNewsCommentRequest request)
	{
		System.out.println("addNewsComment newsID=" + request.newsID + " userName=" + request.userName + " newsComment=" + request.newsComment);
		addComment(request.newsID, request.userName, request.newsComment, new Date());
	}

	private void addComment(int newsId, String user, String text, Date time)
	{
		NewsComment comment = new NewsComment();
		comment.userName = user;
		comment.newsComment = text;
		comment.commentTime = time;
		comments.computeIfAbsent(newsId, k -> new ArrayList<NewsComment>()).add(comment);
	}

	private void likeNews(LikeNewsRequest request)
	{
		System.out.println("likeNews newsId=" + request.newsId + " username=" + request.username + " like=" + request.like);
		ResultNews item = findNews(request.newsId);
		if (item != null && request.like == LikeNewsRequest.LIKE)
			item.likeCount++;
		else if (item != null && request.like == LikeNewsRequest.DISLIKE)
			item.dislikeCount++;
		likes.put(request.username + "\n" + request.newsId, request.like);
	}

	private GetLikeNewsResult getLikeNews(GetLikeNewsRequest request)
	{
		System.out.println("getLikeNews newsID=" + request.newsID + " username=" + request.username);
		GetLikeNewsResult result = new GetLikeNewsResult();
		Integer like = likes.get(request.username + "\n" + request.newsID);
		result.like = like == null ? LikeNewsRequest.NOCOMMENT : like;
		return result;
	}

	private void register(RegisterRequest request)
	{
		System.out.println("registerWatchList registerID=" + request.registerID + " watchMatchID=" + request.watchMatchID + " isRegister=" + request.isRegister);
		Set<String> set = registrations.computeIfAbsent(request.registerID, k -> new LinkedHashSet<String>());
		if (request.isRegister)
			set.add(request.watchMatchID);
		else
			set.remove(request.watchMatchID);
	}

	/**
	 * Each bit of overwriteType replaces one kind of subscription with the ids of that kind in
	 * the request: match ids (OVERWRITE_MATCH_WL), REFRESH (OVERWRITE_REFRESH_WL), TEAM
	 * (OVERWRITE_TEAM_WL). Ids of a kind whose bit is not set are ignored.
	 */
	private void overwrite(OverwriteRegisterRequest request)
	{
		System.out.println("overwriteRegisterWatchList registerID=" + request.registerID + " watchMatchID=" + request.watchMatchID + " overwriteType=" + request.overwriteType);
		Set<String> set = registrations.computeIfAbsent(request.registerID, k -> new LinkedHashSet<String>());
		set.removeIf(id -> (request.overwriteType & kind(id)) != 0);
		if (request.watchMatchID == null)
			return;
		for (String id : request.watchMatchID.split(RegisterRequestParm.DELIMITER))
			if (id.length() > 0 && (request.overwriteType & kind(id)) != 0)
				set.add(id);
	}

	private static long kind(String id)
	{
		if (id.startsWith("REFRESH"))
			return RegisterRequestParm.OVERWRITE_REFRESH_WL;
		if (id.startsWith("TEAM"))
			return RegisterRequestParm.OVERWRITE_TEAM_WL;
		return RegisterRequestParm.OVERWRITE_MATCH_WL;
	}

	/**
	 * Reads the data file: one record a line, fields split on '|', '#' starts a comment line.
	 * A day is a whole number of days from today (0 today, -1 yesterday); an age is minutes
	 * before now. Times are UTC.
	 */
	private void load(List<String> lines)
	{
		SimpleDateFormat day = utc("dd-MMM");
		SimpleDateFormat dayTime = utc("dd-MMM HH:mm");
		long now = System.currentTimeMillis();
		League5 league = null;
		for (String line : lines)
		{
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			switch (f[0])
			{
				case "LEAGUE":
					league = new League5();
					league.flag = f[1];
					league.leagueName = f[2];
					league.country = f[3];
					league.defaultShow = Boolean.parseBoolean(f[4]);
					league.leagueClass = f[5];
					league.liveStandings = new ArrayList();
					leagues.add(league);
					break;
				case "MATCH":
					f = line.split("\\|", 16);
					Match5 m = new Match5();
					m.leagueName = league.leagueName;
					m.matchID = f[1];
					m.matchDate = day.format(new Date(now + Long.parseLong(f[2]) * 86400000L));
					m.matchStartTime = f[3];
					m.matchPlayedTime = f[4];
					m.homeTeam = f[5];
					m.homeTeamID = f[6];
					m.awayTeam = f[7];
					m.awayTeamID = f[8];
					m.currentHomeScore = f[9];
					m.currentAwayScore = f[10];
					m.halfTimeHomeScore = f[11];
					m.halfTimeAwayScore = f[12];
					m.homeTeamFlag = f[13];
					m.awayTeamFlag = f[14];
					m.events = f[15];
					league.add(m);
					break;
				case "STANDING":
					league.liveStandings.add(new LiveStanding5(league.leagueName, Integer.valueOf(f[1]), f[2],
							Integer.valueOf(f[3]), Integer.valueOf(f[4]), Integer.valueOf(f[5]), Integer.valueOf(f[6]),
							Integer.valueOf(f[7]), Integer.valueOf(f[8]), Integer.valueOf(f[9])));
					break;
				case "NEWS":
					ResultNews item = new ResultNews();
					item.newsID = Integer.parseInt(f[1]);
					item.newsCat = f[2];
					item.newsDate = dayTime.format(new Date(now - Long.parseLong(f[3]) * 60000L));
					item.likeCount = Integer.parseInt(f[4]);
					item.dislikeCount = Integer.parseInt(f[5]);
					item.newsTitle = f[6];
					item.newsContent = f[7];
					news.add(item);
					break;
				case "COMMENT":
					addComment(Integer.parseInt(f[1]), f[2], f[4], new Date(now - Long.parseLong(f[3]) * 60000L));
					break;
				default:
					throw new IllegalArgumentException("unknown record: " + line);
			}
		}
	}

	private static SimpleDateFormat utc(String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.UK);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format;
	}
}
