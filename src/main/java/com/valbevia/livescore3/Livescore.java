/*
 * Runs the main screen of a live football score app. It shows matches, live games, watched
 * matches, standings and news in five stacked list views, and only one of them is visible at a
 * time. Results are cached in shared preferences as Base64 of Java-serialised objects and shown at
 * start-up, then refreshAll sets three loading flags and posts messages to messageHandler for the
 * fetches. Static fields hold state that helper classes reach through the static accessors:
 * leagues, watch list, favourite teams, filter mode and the service client. onPause writes the
 * watch list and favourites as separator-joined strings, and loadPreferences parses them back.
 */
package com.valbevia.livescore3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Process;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.GetNewsResult;
import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore.dto.Match5;
import com.valbevia.livescore.dto.RegisterRequestParm;
import com.valbevia.livescore3.billing.BillingService;
import com.valbevia.livescore3.ui.ActionBar;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

import unnamed.BillingManager;
import unnamed.ExitDialogListener;
import unnamed.FilterMenuItem;
import unnamed.HomeNavigationAction;
import unnamed.LiveScoreHelper;
import unnamed.LivescoreHandler;
import unnamed.LivescoreTask;
import unnamed.AdLoadTask;
import unnamed.UriViewClickListener;
import unnamed.CalendarMenuAction;
import unnamed.MatchListAdapter;
import unnamed.LeagueListAdapter;
import unnamed.NewsListAdapter;
import unnamed.PurchaseHandler;
import unnamed.MatchItem;
import unnamed.WatchListFilterTask;
import unnamed.RefreshMenuItem;
import unnamed.WatchListDatabase;
import unnamed.MatchInfo;

/**
 * Accelerometer events arrive here through SensorEventListener. onResume registers the listener
 * and onPause removes it, so shakes are only seen while the activity is in the foreground.
 */
public class Livescore extends Activity implements SensorEventListener {

	/**
	 * Set at the start of onCreate. onDestroy compares it with this to decide whether to end the
	 * process.
	 */
	public static Livescore instance;
	/**
	 * Copied from countryList just before the settings screen opens, so that screen can read the
	 * countries.
	 */
	public static List countries;
	public static List<League5> leagues;
	/**
	 * Leagues from the standings cache. buildMatchLists turns each one into a header row carrying
	 * its live standings.
	 */
	public static List<League5> standingLeagues;
	public static List countryList;
	public static Toast networkErrorToast;
	/**
	 * Picks the news item that the like, dislike and comments context-menu actions apply to.
	 */
	public static int newsId;
	/**
	 * Read from TelephonyManager in onCreate. It follows userSeparator in the username sent with
	 * like requests.
	 */
	public static String deviceId;
	public static String userName;

	/**
	 * loadPreferences recomputes this as 80 * (105 - shakePref). The default preference of 80
	 * gives 2000, which matches this start value; a preference of 100 gives 400, and 0 sets
	 * 100000.
	 */
	private static int shakeThreshold = 2000;
	/**
	 * notificationId is cancelled in onStop, so any notification posted under it is removed when
	 * the activity leaves the screen.
	 */
	public static int nextNotificationId = 2046;
	public static int notificationId = 2045;
	public static List newsItems = new ArrayList();
	public static ArrayList<String> watchList = new ArrayList<String>();
	public static ArrayList<MatchInfo> favoriteTeams = new ArrayList<MatchInfo>();
	public static String localeName = "";

	public static String userSeparator = "#(_)*";
	public static String watchListSeparator = "@@@";
	/**
	 * StringTokenizer treats each character of a delimiter string as a delimiter on its own, so
	 * '$' and '#' split fields wherever they appear. Runs of delimiters collapse, so an empty
	 * field disappears rather than being read as empty.
	 */
	public static String teamSeparator = "$$";
	public static String fieldSeparator = "##";

	/**
	 * Maps a normalised flag name to its resource id. A name with no drawable caches 0, the value
	 * getIdentifier returns, so each name is looked up only once.
	 */
	private static HashMap<String, Integer> drawableIdCache = new HashMap<String, Integer>();

	// Google admob ad words
	private static String[] adKeywords = new String[] { "soccer", "football", "sports+bet", "android", "iphone",
		"iphone4", "ipad", "apple", "app", "canon", "nikon", "mobile", "FIFA", "game", "windows+mobile", "sony", "car",
		"Audi", "BMW", "Benz", "ferrari", "volkswagen", "toyota", "honda", "Rolex", "groupon", "primer+league",
		"Manchester United", "la galaxy", "facebook", "htc", "liverpool", "arsenal", "worldcup", "ac milan",
		"barcelona", "Real Madrid", "goal", "championship league", "UEFA", "MLS" };
	/**
	 * Calendar.getInstance captures the moment it is created. daysSince takes "today" and
	 * buildMatchLists takes the year from this one shared instance.
	 */
	public static final Calendar calendar = Calendar.getInstance();


	// modes for filtering matches from an array of matches
	private static int filterMode = 2;
	/**
	 * One client is shared by every caller. onCreate sets its host and port before any refresh is
	 * started.
	 */
	public static final LiveScoreServiceClient serviceClient = new LiveScoreServiceClient();

	/**
	 * Counts live instances of this activity across the process; see onCreate.
	 */
	private static int instanceCount = 0;
	// Purchased items
	public static Set<String> purchasedItems = new HashSet<String>();

	// Managers
	private NotificationManager mNM;
	private SensorManager mSM;
	private PowerManager powerManager;

	/**
	 * Turns a flag name into a drawable resource id. It cuts everything from the first '(' onward,
	 * lowercases and trims, turns spaces, apostrophes and hyphens into '_' and drops dots. For
	 * example, "Costa Rica (U-20)" becomes "costa_rica". The result is 0 when no drawable has that
	 * name.
	 */
	public static int getDrawableId(final Livescore main, final String flag) {
		String temp = flag;
		if (temp.indexOf("(") >= 0) {
			temp = temp.substring(0, temp.indexOf("("));
		}
		// replaceAll takes a regex, so the dot is escaped; an unescaped "." would remove every
		// character.
		temp = temp.toLowerCase().trim().replaceAll(" ", "_").replaceAll("'", "_").replaceAll("\\.", "")
			.replaceAll("-", "_");
		int ret = -1;
		if (drawableIdCache.containsKey(temp)) {
			ret = drawableIdCache.get(temp);
		} else {
			ret = main.getResources().getIdentifier(temp, "drawable", main.getPackageName());
			drawableIdCache.put(temp, ret);
		}
		return ret;
	}

	/**
	 * Builds a non-cancelable warning dialog with OK and a "learn more" button that opens the help
	 * URL. The %lang% and %region% placeholders are filled with the default locale's language and
	 * country in lower case, for example "en" and "us".
	 */
	private Dialog buildInfoDialog(final int title, final int content) {
		String urlStr = Livescore.this.getString(R.string.help_url);
		if (urlStr.contains("%lang%") || urlStr.contains("%region%")) {
			final Locale l = Locale.getDefault();
			urlStr = urlStr.replace("%lang%", l.getLanguage().toLowerCase());
			urlStr = urlStr.replace("%region%", l.getCountry().toLowerCase());
		}
		final Uri uri = Uri.parse(urlStr);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setIcon(android.R.drawable.stat_sys_warning).setMessage(content).setCancelable(false)
			.setPositiveButton(android.R.string.ok, null)
			.setNegativeButton(R.string.learn_more, new UriViewClickListener(this, uri));
		final AlertDialog alert = builder.create();
		return alert;
	}

	/**
	 * Adds one randomly chosen keyword to each ad request. Math.random() is below 1, so the index
	 * always falls in 0..length-1.
	 */
	public static final AdRequest createAdRequest() {
		final AdRequest ret = new AdRequest();
		ret.addKeyword(adKeywords[(int) (Math.random() * adKeywords.length)]);
		return ret;
	}

	/**
	 * Splits on '_', capitalises the first letter of each part and lowercases the rest, then joins
	 * the parts with single spaces. For example, "premier_league" becomes "Premier League". An
	 * empty part still adds a space, so "a__b" gives "A  B". The trailing space is cut at the end.
	 */
	public static String toTitleCase(String str) {
		if (str == null || "".equals(str.length())) {
			return str;
		} else {
			final String[] s = str.split("_");
			str = "";
			for (int i = 0, length = s.length; i < length; i++) {
				if (s[i].length() == 0) {
					// skip
				} else {
					s[i] = s[i].substring(0, 1).toUpperCase() + s[i].substring(1, s[i].length()).toLowerCase();
				}
				str += s[i] + " ";
			}
			str = str.substring(0, str.length() - 1);
			return str;
		}
	}

	public static void setFilterMode(final int mode) {
		filterMode = mode;
	}

	/**
	 * Serialises the result with ObjectOutputStream, encodes the bytes as Base64 and stores the
	 * text under "Data" in DataPrefsFile. loadLeagueData reverses these steps.
	 */
	private void saveLeagueData(final GetLeagueResult5 result) {
		final SharedPreferences tmp = getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final SharedPreferences.Editor editor = tmp.edit();
		if (result == null) {
			// Delete cache
			editor.putString("Data", "NULL");
			editor.commit();
		}
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(result);
			final String tmpStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			editor.putString("Data", tmpStr);
			oos.close();
		} catch (final IOException e) {
			Log.e("saveLeagueDate", "Fail");
		}
		editor.commit();
	}

	/**
	 * Rebuilds the lists and reruns the watch-list filter only when none of the three loads is
	 * running. During a load it does nothing, so a load can finish without being overwritten by a
	 * rebuild from old data.
	 */
	public static void refreshIfIdle(final Livescore main) {
		if (!main.isLoading()) {
			main.buildMatchLists();
			new WatchListFilterTask(main).execute();
			main.messageHandler.sendEmptyMessage(6);
		}
	}

	public static void saveLeagueData(final Livescore main, final GetLeagueResult5 result) {
		main.saveLeagueData(result);
	}

	/**
	 * Uses the same Base64 serialisation scheme as saveLeagueData, under the "NewsData" key, and
	 * is read back by loadNewsData.
	 */
	public static void saveNewsData(final Livescore main, final GetNewsResult result) {
		final SharedPreferences tmp = main.getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final SharedPreferences.Editor editor = tmp.edit();
		if (result == null) {
			// Delete cache
			editor.putString("NewsData", "NULL");
			editor.commit();
		}
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(result);
			final String tmpStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			editor.putString("NewsData", tmpStr);
			oos.close();
		} catch (final IOException e) {
			Log.e("saveNewsData", "Fail");
		}
		editor.commit();
	}

	/**
	 * Normalises the name the same way as getDrawableId, then checks that the APK holds
	 * res/drawable-hdpi/<name>_64.png by decoding it through the class loader. If no bitmap
	 * results, it returns the noimage drawable; otherwise it returns the id of "<name>_64".
	 */
	public static int getLogoResId(final Livescore main, final String flag) {
		String temp = flag;
		if (temp.indexOf("(") >= 0) {
			temp = temp.substring(0, temp.indexOf("("));
		}
		temp = temp.toLowerCase().trim().replaceAll(" ", "_").replaceAll("'", "_").replaceAll("\\.", "")
			.replaceAll("-", "_");
		final InputStream inStream = main.getClassLoader().getResourceAsStream("res/drawable-hdpi/" + temp + "_64.png");
		final Bitmap image = BitmapFactory.decodeStream(inStream);
		int resId = R.drawable.noimage;
		if (image != null) {
			resId = main.getResources().getIdentifier(temp + "_64", "drawable", main.getPackageName());
		}
		return resId;
	}

	public static ActionBar getActionBar(final Livescore main) {
		return main.actionBar;
	}

	/**
	 * Uses the same scheme as saveLeagueData under "StandingData" and is read back by
	 * loadStandingData.
	 */
	private void saveStandingData(final GetLeagueResult5 result) {
		final SharedPreferences tmp = getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final SharedPreferences.Editor editor = tmp.edit();
		if (result == null) {
			// Delete cache
			editor.putString("StandingData", "NULL");
			editor.commit();
		}
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(result);
			final String tmpStr = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			editor.putString("StandingData", tmpStr);
			oos.close();
		} catch (final IOException e) {
			Log.e("saveStandingData", "Fail");
		}
		editor.commit();
	}

	public static void saveStandingData(final Livescore main, final GetLeagueResult5 result) {
		main.saveStandingData(result);
	}

	/**
	 * Builds a new list and assigns it to favoriteTeams instead of clearing the old one, so code
	 * still holding the previous list keeps its old entries.
	 */
	private static void parseFavoriteTeams(final String favTeamString) {
		favoriteTeams = new ArrayList<MatchInfo>();
		MatchInfo matchInfo = null;
		// The leading "$$" that onPause writes before each team produces no empty token, because
		// StringTokenizer skips leading delimiters.
		final StringTokenizer st = new StringTokenizer(favTeamString, teamSeparator);
		// Each entry needs six fields in the order onPause writes them. An entry with fewer
		// fields, or with a non-numeric favourite flag, throws and is dropped while the remaining
		// entries are still read.
		for (int i = 0, j = st.countTokens(); i < j; i++) {
			try {
				matchInfo = new MatchInfo();
				final StringTokenizer teamSt = new StringTokenizer(st.nextToken(), fieldSeparator);
				matchInfo.englishName = teamSt.nextToken();
				matchInfo.traditionalChineseName = teamSt.nextToken();
				matchInfo.simplifiedChineseName = teamSt.nextToken();
				// onPause stores the team id wrapped in ':' and every ':' is stripped here.
				matchInfo.teamId = teamSt.nextToken().replaceAll(":", "");
				matchInfo.favoriteFlag = Integer.parseInt(teamSt.nextToken());
				matchInfo.flag = teamSt.nextToken();
				favoriteTeams.add(matchInfo);
			} catch (final Exception e) {
				// bypass
			}
		}
	}

	/**
	 * The UK locale keeps English month abbreviations for "MMM" even after onCreate changes the
	 * default locale. onCreate sets this format and utcDateFormat to UTC, so match times are read
	 * as UTC.
	 */
	private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy dd-MMM HH:mm", Locale.UK);
	private final SimpleDateFormat utcDateFormat = new SimpleDateFormat("yyyy dd-MMM HH:mm", Locale.UK);
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	/**
	 * Within daysSince, dayFormat only formats dates and parses its own output, so its locale and
	 * time zone just have to agree with themselves.
	 */
	private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy dd-MMM");

	/**
	 * Parses a "yyyy dd-MMM HH:mm" UTC time, cuts both it and the calendar's time down to a day in
	 * dayFormat's zone, and returns the day difference. Past days are positive, today is 0 and
	 * tomorrow is -1. A string that does not parse gives 0, which counts as today.
	 */
	private final int daysSince(final String dateTime) {
		int diff = 0;
		try {
			Date date = fullDateFormat.parse(dateTime);
			final String d = dayFormat.format(date);
			date = calendar.getTime();
			final String today = dayFormat.format(date);
			final Date dateDaf = dayFormat.parse(d);
			final Date todayDaf = dayFormat.parse(today);
			final long diffInMs = todayDaf.getTime() - dateDaf.getTime();
			// 86,400,000 ms per day, rounded, so a day of 23 or 25 hours at a daylight-saving
			// switch still counts as one. Two calendar days ago gives 2.
			diff = (int) Math.round(diffInMs / (1000.0 * 60 * 60 * 24));
		} catch (final ParseException e) {
			// Bypass
		}
		return diff;
	}

	/**
	 * Returns the cached league result, or null when nothing is cached. A stored "NULL" in any
	 * letter case means no cache. Read or cast failures inside the try are logged and also give
	 * null.
	 */
	private GetLeagueResult5 loadLeagueData() {
		GetLeagueResult5 ret = null;
		final SharedPreferences tmp = getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final String dataStr = tmp.getString("Data", "NULL");
		if (dataStr.equalsIgnoreCase("NULL")) {
			ret = null;
		} else {
			final byte[] b = Base64.decode(dataStr, Base64.DEFAULT);
			final ByteArrayInputStream bis = new ByteArrayInputStream(b);
			try {
				final ObjectInputStream ois = new ObjectInputStream(bis);
				ret = (GetLeagueResult5) ois.readObject();
			} catch (final Exception e) {
				Log.e("loadLeagueData", "Fail");
			}
		}
		return ret;
	}

	/**
	 * Receives the numbered requests this class sends: 1, 2, 5 and 6. It is built once per
	 * instance and handed this activity.
	 */
	public final Handler messageHandler = new LivescoreHandler(this);

	public static AdView getAdView(final Livescore main) {
		return main.adView;
	}

	/**
	 * Returns the cached standings from "StandingData", or null, using the same rules as
	 * loadLeagueData.
	 */
	private GetLeagueResult5 loadStandingData() {
		GetLeagueResult5 ret = null;
		final SharedPreferences tmp = getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final String dataStr = tmp.getString("StandingData", "NULL");
		if (dataStr.equalsIgnoreCase("NULL")) {
			ret = null;
		} else {
			final byte[] b = Base64.decode(dataStr, Base64.DEFAULT);
			final ByteArrayInputStream bis = new ByteArrayInputStream(b);
			try {
				final ObjectInputStream ois = new ObjectInputStream(bis);
				ret = (GetLeagueResult5) ois.readObject();
			} catch (final Exception e) {
				Log.e("loadLeagueData", "Fail");
			}
		}
		return ret;
	}

	public static SimpleDateFormat getTimeFormat(final Livescore main) {
		return main.timeFormat;
	}

	/**
	 * Returns the cached news from "NewsData", or null, using the same rules as loadLeagueData.
	 */
	private GetNewsResult loadNewsData() {
		GetNewsResult ret = null;
		final SharedPreferences tmp = getSharedPreferences("DataPrefsFile", MODE_PRIVATE);
		final String dataStr = tmp.getString("NewsData", "NULL");
		if (dataStr.equalsIgnoreCase("NULL")) {
			ret = null;
		} else {
			final byte[] b = Base64.decode(dataStr, Base64.DEFAULT);
			final ByteArrayInputStream bis = new ByteArrayInputStream(b);
			try {
				final ObjectInputStream ois = new ObjectInputStream(bis);
				ret = (GetNewsResult) ois.readObject();
			} catch (final Exception e) {
				Log.e("loadNewsData", "Fail");
			}
		}
		return ret;
	}

	public static SimpleDateFormat getFullDateFormat(final Livescore main) {
		return main.fullDateFormat;
	}

	public static SimpleDateFormat getUtcDateFormat(final Livescore main) {
		return main.utcDateFormat;
	}

	/**
	 * Reads the locale name, the shake sensitivity, the watch list and the favourite teams from
	 * MyPrefsFile. The locale defaults to "en_US".
	 */
	private void loadPreferences() {
		final SharedPreferences settingsStore = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		localeName = settingsStore.getString("stringLocale", "en_US");
		final int x = settingsStore.getInt("shakePref", 80);
		if (x != 0) {
			shakeThreshold = 80 * (105 - x);
		} else {
			shakeThreshold = 100000;
		}
		final String watchListString = settingsStore.getString("watchListString", "");
		// split takes a regex, and "@@@" has no special characters, so it matches literally. The
		// stored string begins with the separator, so parts[0] is empty and the loop starts at 1.
		// For example, "@@@12@@@34" gives [12, 34], and "" gives an empty list.
		final String[] parts = watchListString.split(watchListSeparator);

		final ArrayList<String> tmpList = new ArrayList<String>();
		for (int i = 1; i < parts.length; i++) {
			tmpList.add(parts[i]);
		}
		watchList = tmpList;

		// default favorite teams
		final String favTeamString = settingsStore.getString("favTeamString",
			Livescore.this.getString(R.string.def_fav_teams));

		parseFavoriteTeams(favTeamString);
	}

	/**
	 * Set only when onCreate finds an accelerometer; it guards register and unregister in onResume
	 * and onPause.
	 */
	private boolean hasAccelerometer = false;
	private Sensor accelerometer;

	/**
	 * Starts at -1, so the first sensor event is more than 100 ms past it and is always sampled.
	 */
	private long lastShakeTime = -1;
	private float lastX;
	private float lastY;
	private float lastZ;

	private float currentX;
	private float currentY;
	private float currentZ;

	/**
	 * A full wake lock that refreshAll takes with a 30-second timeout, so it releases on its own.
	 */
	private PowerManager.WakeLock wl;

	private ActionBar actionBar;

	private ListView newsListView;
	private ListView matchListView;
	private ListView liveListView;
	private ListView watchListView;
	private ListView standingListView;

	private MatchListAdapter matchAdapter;
	private MatchListAdapter liveAdapter;
	private MatchListAdapter watchAdapter;
	private LeagueListAdapter standingAdapter;

	private NewsListAdapter newsAdapter;

	private ArrayList<MatchItem> matchItems = new ArrayList<MatchItem>();

	private ArrayList<MatchItem> liveItems = new ArrayList<MatchItem>();
	private ArrayList<MatchItem> watchItems = new ArrayList<MatchItem>();
	private ArrayList<MatchItem> standingItems = new ArrayList<MatchItem>();

	private Match5 currentMatch;

	// Ad and billing managers
	private AdView adView;
	private PurchaseHandler purchaseObserver;
	private BillingService mBillingService;

	// Purchased items database
	private WatchListDatabase watchDatabase;
	/**
	 * isLoading is true while any of these flags is set, and refreshAll and refreshIfIdle skip
	 * their work then. refreshAll sets all three.
	 */
	public boolean leaguesLoading = false;
	public boolean standingsLoading = false;
	public boolean newsLoading = false;
	/**
	 * Created in onCreate after refreshAll. loadWatchList posts to it, so it must not run before
	 * that point.
	 */
	private Handler uiHandler;

	/**
	 * Stores the locale in effect when settings were opened. onActivityResult compares it with the
	 * reloaded locale to decide whether to restart.
	 */
	private String previousLocale = null;

	// Item positions within a league group: 1 first, 2 middle, 3 last, 4 single
	private void buildMatchLists() {
		// Rebuilds four row lists from the static leagues and standingLeagues, then refreshes the
		// visible view. Type 0 rows are league headers and type 1 rows are matches. leagues must
		// be non-null when this runs; onCreate calls it only after a cached result is loaded.
		final SharedPreferences settings = getSharedPreferences("filterPrefs", MODE_PRIVATE);

		// The adapters still hold the previous lists, so new lists are built instead of cleared
		// ones, and updateListViews hands them over.
		matchItems = null;
		matchItems = new ArrayList<MatchItem>();
		liveItems = null;
		liveItems = new ArrayList<MatchItem>();
		watchItems = null;
		watchItems = new ArrayList<MatchItem>();
		standingItems = null;
		standingItems = new ArrayList<MatchItem>();

		League5 l;
		int matchCount = 0;
		int liveCount = 0;
		int watchCount = 0;

		boolean hasLive = false;
		boolean hasWatch = false;
		boolean hasMatch = false;

		MatchItem mi = null;
		MatchItem liveMi = null;
		MatchItem watchMi = null;

		boolean isLiveMatch = false;
		boolean shouldAdd = false;
		boolean isStarred = false;

		int daysPast = 0;
		final StringBuilder searchBuilder = new StringBuilder();

		MatchItem header;
		// Standings stay null until a standings result is cached or loaded; the standings list
		// then just stays empty.
		if (standingLeagues != null) {
			for (int i = 0, j = standingLeagues.size(); i < j; i++) {
				l = standingLeagues.get(i);
				header = new MatchItem();
				header.type = 0;
				header.leagueFlag = l.flag;
				header.leagueName = l.leagueName;
				header.standings = l.liveStandings;

				standingItems.add(header);
			}
		}
		for (int i = 0, j = leagues.size(); i < j; i++) {
			l = leagues.get(i);
			// Each league's visibility is read from filterPrefs under its flag in title case; for
			// example, "england" becomes the key "England". When no choice is stored, the league's
			// defaultShow applies.
			final boolean show = settings.getBoolean(Livescore.toTitleCase(l.flag), l.defaultShow);
			if (!show) {
				continue;
			}

			matchCount = l.matches.size();
			hasLive = false;
			hasWatch = false;
			hasMatch = false;
			mi = null;
			liveMi = null;
			watchMi = null;
			isLiveMatch = false;

			// A match counts as live when its played time is a number, "45+", "90+" or the
			// localised half-time text. The loop stops at the first live match found.
			for (int k = 0; k < matchCount; k++) {
				currentMatch = l.matches.get(k);
				final String time = currentMatch.matchPlayedTime;

				try {
					Integer.parseInt(time);
					isLiveMatch = true;
				} catch (final NumberFormatException nfe) {
					if (time.equalsIgnoreCase("45+") || time.equalsIgnoreCase("90+")
						|| time.equalsIgnoreCase(getResources().getString(R.string.half_time))) {
						isLiveMatch = true;
					} else {
						isLiveMatch = false;
					}
				}
				if (isLiveMatch) {
					hasLive = true;
					break;
				}
			}

			for (int k = 0; k < matchCount; k++) {
				currentMatch = l.matches.get(k);
				if (watchList.indexOf(currentMatch.matchID) >= 0) {
					hasWatch = true;
					break;
				}
			}

			// A league gets a header in the match list only if at least one match passes
			// filterMode. Mode 0 keeps today and later (daysPast <= 0), 1 keeps past days and 2
			// keeps all. Any other mode keeps nothing.
			for (int k = 0; k < matchCount; k++) {
				currentMatch = l.matches.get(k);
				// The date string is the current year, the match date and the start time, matching
				// the "yyyy dd-MMM HH:mm" pattern of fullDateFormat.
				daysPast = daysSince(searchBuilder
					.append(calendar.get(Calendar.YEAR)).append(" ").append(currentMatch.matchDate).append(" ")
					.append(currentMatch.matchStartTime).toString());
				searchBuilder.delete(0, searchBuilder.length());
				shouldAdd = false;
				if (daysPast <= 0 && filterMode == 0) {
					shouldAdd = true;
				} else if (daysPast > 0 && filterMode == 1) {
					shouldAdd = true;
				} else if (filterMode == 2) {
					shouldAdd = true;
				}
				if (shouldAdd) {
					hasMatch = true;
					break;
				}
			}

			// This one header object is added to each list whose flag is set, so the match, live
			// and watch lists share it.
			mi = new MatchItem();
			mi.type = 0;
			mi.leagueFlag = l.flag;
			mi.leagueName = l.leagueName;
			// The header shows the date of the first match not yet at full time; if every match is
			// finished, it falls back to the first match's date.
			for (int k = 0; k < matchCount; k++) {
				currentMatch = l.matches.get(k);
				if (!currentMatch.matchPlayedTime.equalsIgnoreCase(getString(R.string.ft))) {
					mi.matchDate = l.matches.get(k).matchDate;
					break;
				}
			}
			if (mi.matchDate == null) {
				mi.matchDate = l.matches.get(0).matchDate;
			}
			mi.standings = l.liveStandings;
			if (hasMatch) {
				matchItems.add(mi);
			}

			if (hasLive) {
				liveItems.add(mi);
				// The live and watch counters are reset only when their header is added. A league
				// without live or watched matches adds no rows, so each count covers one league
				// group.
				liveCount = 0;
			}
			if (hasWatch) {
				watchItems.add(mi);
				watchCount = 0;
			}
			MatchItem m;
			MatchItem lastMi = null;
			MatchItem lastLiveMi = null;
			MatchItem lastWatchMi = null;

			int matchPerLeagueCount = 0;

			for (int k = 0; k < matchCount; k++) {
				currentMatch = l.matches.get(k);
				final String time = currentMatch.matchPlayedTime;
				try {
					Integer.parseInt(time);
					isLiveMatch = true;
				} catch (final NumberFormatException nfe) {
					if (time.equalsIgnoreCase("45+") || time.equalsIgnoreCase("90+")
						|| time.equalsIgnoreCase(getResources().getString(R.string.half_time))) {
						isLiveMatch = true;
					} else {
						isLiveMatch = false;
					}
				}

				// Three independent tests decide where one match appears: passing the filter adds
				// it to the match list, being live adds it to the live list, and being in
				// watchList adds it to the watch list.
				currentMatch = l.matches.get(k);
				shouldAdd = false;
				isStarred = false;

				searchBuilder.delete(0, searchBuilder.length());
				searchBuilder.append(currentMatch.homeTeam);
				searchBuilder.append(" - ");
				searchBuilder.append(currentMatch.awayTeam);

				if (watchList.indexOf(currentMatch.matchID) >= 0) {
					isStarred = true;
				} else {
					isStarred = false;
				}
				daysPast = daysSince(new StringBuilder()
					.append(calendar.get(Calendar.YEAR)).append(" ").append(currentMatch.matchDate).append(" ")
					.append(currentMatch.matchStartTime).toString());
				searchBuilder.delete(0, searchBuilder.length());

				if (daysPast <= 0 && filterMode == 0) {
					shouldAdd = true;
				} else if (daysPast > 0 && filterMode == 1) {
					shouldAdd = true;
				} else if (filterMode == 2) {
					shouldAdd = true;
				}

				if (shouldAdd) {
					m = new MatchItem();
					m.type = 1;
					m.matchId = currentMatch.matchID;
					m.startTime = currentMatch.matchStartTime;
					m.playedTime = time;
					m.homeTeam = currentMatch.homeTeam;
					m.awayTeam = currentMatch.awayTeam;
					m.homeScore = currentMatch.currentHomeScore;
					m.halfTimeHomeScore = currentMatch.halfTimeHomeScore;
					m.awayScore = currentMatch.currentAwayScore;
					m.halfTimeAwayScore = currentMatch.halfTimeAwayScore;
					m.homeTeamFlag = currentMatch.homeTeamFlag;
					m.awayTeamFlag = currentMatch.awayTeamFlag;
					m.events = currentMatch.events;
					m.matchDate = currentMatch.matchDate;
					m.homeTeamId = currentMatch.homeTeamID;
					m.awayTeamId = currentMatch.awayTeamID;
					// Every row starts as 1 (first) or 2 (middle). The pass after the loop fixes
					// up the last row of each group.
					if (matchPerLeagueCount == 0) {
						m.position = 1;
					} else {
						m.position = 2;
					}
					lastMi = m;
					matchItems.add(m);
					matchPerLeagueCount++;
				}

				// Each list gets its own copy of the row, so one list's position fix-up never
				// changes another's.
				if (isLiveMatch) {
					m = new MatchItem();
					m.type = 1;
					m.matchId = currentMatch.matchID;
					m.startTime = currentMatch.matchStartTime;
					m.playedTime = time;
					m.homeTeam = currentMatch.homeTeam;
					m.awayTeam = currentMatch.awayTeam;
					m.homeScore = currentMatch.currentHomeScore;
					m.awayScore = currentMatch.currentAwayScore;
					m.events = currentMatch.events;

					m.homeTeamFlag = currentMatch.homeTeamFlag;
					m.awayTeamFlag = currentMatch.awayTeamFlag;

					m.halfTimeHomeScore = currentMatch.halfTimeHomeScore;
					m.halfTimeAwayScore = currentMatch.halfTimeAwayScore;

					m.matchDate = currentMatch.matchDate;

					m.homeTeamId = currentMatch.homeTeamID;
					m.awayTeamId = currentMatch.awayTeamID;

					if (liveCount == 0) {
						m.position = 1;
					} else {
						m.position = 2;
					}
					lastLiveMi = m;
					liveItems.add(m);
					liveCount++;
				}

				if (isStarred) {
					m = new MatchItem();
					m.type = 1;
					m.matchId = currentMatch.matchID;
					m.startTime = currentMatch.matchStartTime;
					m.playedTime = time;
					m.homeTeam = currentMatch.homeTeam;
					m.awayTeam = currentMatch.awayTeam;
					m.homeScore = currentMatch.currentHomeScore;
					m.awayScore = currentMatch.currentAwayScore;
					m.events = currentMatch.events;

					m.homeTeamFlag = currentMatch.homeTeamFlag;
					m.awayTeamFlag = currentMatch.awayTeamFlag;

					m.halfTimeHomeScore = currentMatch.halfTimeHomeScore;
					m.halfTimeAwayScore = currentMatch.halfTimeAwayScore;

					m.matchDate = currentMatch.matchDate;

					m.homeTeamId = currentMatch.homeTeamID;
					m.awayTeamId = currentMatch.awayTeamID;
					if (watchCount == 0) {
						m.position = 1;
					} else {
						m.position = 2;
					}
					lastWatchMi = m;
					watchItems.add(m);
					watchCount++;
				}
			}
			// The last row becomes 3, or 4 when it is also the first. For example, one match gives
			// position 4, and three matches give 1, 2 and 3.
			if (lastMi != null) {
				if (lastMi.position == 1) {
					lastMi.position = 4;
				} else if (lastMi.position == 2) {
					lastMi.position = 3;
				}
			}
			if (lastLiveMi != null) {
				if (lastLiveMi.position == 1) {
					lastLiveMi.position = 4;
				} else if (lastLiveMi.position == 2) {
					lastLiveMi.position = 3;
				}
			}
			if (lastWatchMi != null) {
				if (lastWatchMi.position == 1) {
					lastWatchMi.position = 4;
				} else if (lastWatchMi.position == 2) {
					lastWatchMi.position = 3;
				}
			}
		}
		updateListViews();
	}

	/**
	 * Collects the _id column of every purchased item's row. The cursor is closed even if reading
	 * fails.
	 * uiHandler must already exist, since onCreate assigns it. Nothing is posted for a null
	 * cursor.
	 */
	public static void loadWatchList(final Livescore main) {
		final Cursor cursor = main.watchDatabase.queryAll();
		if (cursor != null) {
			final Set<String> purchases = new HashSet<String>();
			try {
				final int idColumn = cursor.getColumnIndexOrThrow("_id");
				while (cursor.moveToNext()) {
					final String id = cursor.getString(idColumn);
					purchases.add(id);
				}
			} finally {
				cursor.close();
			}
			// AdLoadTask receives the purchased ids and runs on the thread that created uiHandler,
			// which is the main thread in onCreate.
			final AdLoadTask task = new AdLoadTask(main, purchases);
			main.uiHandler.post(task);
		}
	}

	/**
	 * Refreshes only the lists visible on entry: it hides each one, swaps in the new items,
	 * notifies the adapter, and shows it again only if it has items. Hidden lists keep their old
	 * items until a display method makes them visible and calls this again.
	 */
	private void updateListViews() {
		if (watchListView.getVisibility() == View.VISIBLE) {
			watchListView.setVisibility(View.GONE);
			watchAdapter.items = watchItems;
			watchAdapter.notifyDataSetChanged();
			if (watchAdapter.items.size() == 0) {
				watchListView.setVisibility(View.GONE);
			} else {
				watchListView.setVisibility(View.VISIBLE);
			}
		}

		if (matchListView.getVisibility() == View.VISIBLE) {
			matchListView.setVisibility(View.GONE);
			matchAdapter.items = matchItems;
			matchAdapter.notifyDataSetChanged();
			if (matchAdapter.items.size() == 0) {
				matchListView.setVisibility(View.GONE);
			} else {
				matchListView.setVisibility(View.VISIBLE);
			}
		}
		if (liveListView.getVisibility() == View.VISIBLE) {
			liveListView.setVisibility(View.GONE);
			liveAdapter.items = liveItems;
			liveAdapter.notifyDataSetChanged();
			if (liveAdapter.items.size() == 0) {
				liveListView.setVisibility(View.GONE);
			} else {
				liveListView.setVisibility(View.VISIBLE);
			}
		}
		// News and standings have no empty text view, so they are always shown again after the
		// swap.
		if (newsListView.getVisibility() == View.VISIBLE) {
			newsListView.setVisibility(View.GONE);
			newsAdapter.items = newsItems;
			newsAdapter.notifyDataSetChanged();
			newsListView.setVisibility(View.VISIBLE);
		}

		if (standingListView.getVisibility() == View.VISIBLE) {
			standingListView.setVisibility(View.GONE);
			standingAdapter.items = standingItems;
			standingAdapter.notifyDataSetChanged();
			standingListView.setVisibility(View.VISIBLE);
		}
	}

	public static void showLiveView(final Livescore main) {
		main.displayLiveList();
	}

	public static void showMatchView(final Livescore main) {
		main.displayMatchList();
	}

	private boolean isLoading() {
		return leaguesLoading || standingsLoading || newsLoading;
	}

	/**
	 * The "username" preference wins unless it is empty. Otherwise the name is the part before the
	 * first '@' of the first Google account. With no account, the result is "".
	 */
	private String getUserName() {
		final SharedPreferences settingsStore = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		final AccountManager accountManager = AccountManager.get(this);
		final Account[] account = accountManager.getAccountsByType("com.google");
		final Account acc = (account.length > 0) ? account[0] : null;
		final String username = (acc != null) ? acc.name : "";
		final String[] probes = username.split("@");
		final String userName = settingsStore.getString("username", probes[0]);
		return "".equals(userName) ? probes[0] : userName;
	}

	public static void showWatchView(final Livescore main) {
		main.displayWatchList();
	}

	/**
	 * A list's empty text keeps the state of its last update while the list is hidden, so each
	 * display first hides all three; updateListViews shows the shown list's own when it is empty.
	 */
	private void hideEmptyTexts() {
		matchListView.getEmptyView().setVisibility(View.GONE);
		liveListView.getEmptyView().setVisibility(View.GONE);
		watchListView.getEmptyView().setVisibility(View.GONE);
	}

	/**
	 * Shows only the match list. Its empty text stays hidden until updateListViews finds the list
	 * empty.
	 */
	private void displayMatchList() {
		hideEmptyTexts();
		newsListView.setVisibility(View.GONE);
		matchListView.setVisibility(View.VISIBLE);
		liveListView.setVisibility(View.GONE);
		watchListView.setVisibility(View.GONE);
		standingListView.setVisibility(View.GONE);
		updateListViews();
	}

	private void displayLiveList() {
		hideEmptyTexts();
		newsListView.setVisibility(View.GONE);
		matchListView.setVisibility(View.GONE);
		liveListView.setVisibility(View.VISIBLE);
		watchListView.setVisibility(View.GONE);
		standingListView.setVisibility(View.GONE);
		updateListViews();
	}

	private void displayWatchList() {
		hideEmptyTexts();
		newsListView.setVisibility(View.GONE);
		matchListView.setVisibility(View.GONE);
		liveListView.setVisibility(View.GONE);
		watchListView.setVisibility(View.VISIBLE);
		standingListView.setVisibility(View.GONE);
		updateListViews();
	}

	/**
	 * Does nothing while a load runs. Otherwise it keeps the screen awake for up to 30 s, marks
	 * all three loads as running, and sends message 5 and then 2, which the handler's looper
	 * delivers in that order.
	 */
	public final void refreshAll() {

		if (!isLoading()) {
			wl.acquire(30000L);
			leaguesLoading = true;
			newsLoading = true;
			standingsLoading = true;
			messageHandler.sendEmptyMessage(5);
			messageHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
		// Not in use
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
			case 1:
				final String reloadTime = LiveScoreHelper.getReloadPeriod(this);
				final List<String> list = new ArrayList<String>();
				// A reload period below 1500 is sent as "REFRESH" plus the period, for example
				// "REFRESH300". At 1500 or more, an empty list replaces only the refresh part of
				// the subscription. The period must be an integer string, or parseInt throws.
				if (Integer.parseInt(reloadTime) < 1500) {
					list.add("REFRESH" + reloadTime);
				}
				LiveScoreHelper.overwriteWatchList(list, RegisterRequestParm.OVERWRITE_REFRESH_WL, this);
				loadPreferences();
				// When the language changed, the league and standing caches are dropped and a
				// fresh instance is started. finish() does not return from this method, so the
				// filter check below still runs.
				if (previousLocale != null && !previousLocale.equals(localeName)) {
					// Reload activity!
					final Intent i = new Intent(this, this.getClass());
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					saveLeagueData(null);
					saveStandingData(null);
					// This instance is replaced: it no longer counts, and its onDestroy leaves the
					// process to the new one.
					instanceCount--;
					startActivity(i);
					finish();
				}
				// The filterUpdated flag is reset right after it is read, so a change triggers at
				// most one reload; the reload is skipped while another load runs.
				final SharedPreferences tmp = getSharedPreferences("filterUpdated", MODE_PRIVATE);
				if (tmp.getBoolean("updated", false)) {
					if (!isLoading()) {
						messageHandler.sendEmptyMessage(5);
						messageHandler.sendEmptyMessage(1);
					}
					final SharedPreferences.Editor editor = tmp.edit();
					editor.putBoolean("updated", false);
					editor.commit();
				}
				break;
			case 2:
				// Only RESULT_OK is handled, and its intent must carry extras. ACTION 0 to 4 pick
				// the live, match, watch, standings or news view; 5 opens the favourite team
				// screen.
				switch (resultCode) {
					case RESULT_OK:
						final Bundle extras = intent.getExtras();
						switch (extras.getInt("ACTION")) {
							case 0:
								displayLiveList();
								break;
							case 1:
								displayMatchList();
								break;
							case 2:
								displayWatchList();
								break;
							case 3:
								// Standing
								hideEmptyTexts();
								newsListView.setVisibility(View.GONE);
								matchListView.setVisibility(View.GONE);
								liveListView.setVisibility(View.GONE);
								watchListView.setVisibility(View.GONE);
								standingListView.setVisibility(View.VISIBLE);
								updateListViews();
								break;
							case 4:
								// News
								hideEmptyTexts();
								newsListView.setVisibility(View.VISIBLE);
								matchListView.setVisibility(View.GONE);
								liveListView.setVisibility(View.GONE);
								watchListView.setVisibility(View.GONE);
								standingListView.setVisibility(View.GONE);
								updateListViews();
								break;
							case 5:
								// Favorite teams
								final Intent favTeamIntent = new Intent();
								favTeamIntent.setAction("com.valbevia.livescore3.ui.FavoriteTeamSettingActivity");
								startActivity(favTeamIntent);
								break;
						}
						break;
				}
				break;
			case 9:
				// Reloads the watch list from preferences. Then, as with the filter flag, a set
				// WLUpdated flag starts one reload and is cleared.
				loadPreferences();
				final SharedPreferences wlPrefs = getSharedPreferences("WLUpdated", MODE_PRIVATE);
				if (wlPrefs.getBoolean("updated", false)) {
					if (!isLoading()) {
						messageHandler.sendEmptyMessage(5);
						messageHandler.sendEmptyMessage(1);
					}
					final SharedPreferences.Editor editor = wlPrefs.edit();
					editor.putBoolean("updated", false);
					editor.commit();
				}
				break;
		}
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		super.onContextItemSelected(item);
		switch (item.getItemId()) {
			case 1:
				userName = getUserName();
				final LikeNewsRequest like = new LikeNewsRequest();
				like.like = 2;
				like.newsId = newsId;
				like.username = userName + userSeparator + deviceId;
				serviceClient.likeNews(like);

				Toast.makeText(this, R.string.you_like_this_news, Toast.LENGTH_LONG).show();
				break;
			case 2:
				userName = getUserName();
				final LikeNewsRequest dislike = new LikeNewsRequest();
				dislike.like = 1;
				dislike.newsId = newsId;
				dislike.username = userName + userSeparator + deviceId;
				serviceClient.likeNews(dislike);

				Toast.makeText(this, R.string.you_dislike_this_news, Toast.LENGTH_LONG).show();
				break;
			case 3:
				final Intent intent = new Intent(this, LivescoreComments.class);
				final Bundle bundle = new Bundle();
				bundle.putInt("NEWSID", newsId);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
		}
		return true;
	}

	@Override
	public void onCreate(final Bundle b) {
		instance = this;
		super.onCreate(b);

		// instanceCount is static and is decremented only on the duplicate path below and by a
		// language restart, which replaces its instance, so any other second onCreate in the same
		// process ends the whole process. onDestroy also kills the process, which resets the count.
		instanceCount++;
		launchCount++;
		if (instanceCount > 1) {
			instanceCount--;
			Process.killProcess(Process.myPid());
		}
		// GMT+0:00 GMT Greenwich Mean Time
		fullDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		serviceClient.hostName = "soccer.example";
		serviceClient.port = 443;
		loadPreferences();
		Locale locale;
		// "en_US" gives Locale("en", "US") and "de" gives Locale("de"). Any other count of parts,
		// such as three, uses only the first part as the language.
		final String[] tmpLocale = localeName.split("_");
		if (tmpLocale.length == 2) {
			locale = new Locale(tmpLocale[0], tmpLocale[1]);
		} else {
			locale = new Locale(tmpLocale[0]);
		}
		Locale.setDefault(locale);

		final Configuration config = getBaseContext().getResources().getConfiguration();
		config.locale = locale;
		// Applying the locale before setContentView makes the inflated layout and every later
		// getString use the chosen language.
		getBaseContext().getResources()
			.updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mSM = (SensorManager) getSystemService(SENSOR_SERVICE);
		final List<Sensor> sensorList = mSM.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensorList.size() > 0) {
			accelerometer = sensorList.get(0);
			hasAccelerometer = true;
		}
		setContentView(R.layout.main);
		matchAdapter = new MatchListAdapter(this, this);
		liveAdapter = new MatchListAdapter(this, this);
		watchAdapter = new MatchListAdapter(this, this);
		standingAdapter = new LeagueListAdapter(this, this);
		newsAdapter = new NewsListAdapter(this, this);

		newsListView = (ListView) findViewById(R.id.newsListView);
		newsListView.setVisibility(View.GONE);
		newsListView.setAdapter(newsAdapter);

		matchListView = (ListView) findViewById(R.id.listView);
		matchListView.setDividerHeight(0);
		// Each empty text is made in code and added to the list's parent, which must be a
		// ViewGroup. setEmptyView lets the ListView switch to it when its adapter is empty.
		final TextView matchEmptyTextView = new TextView(this);
		matchEmptyTextView.setTextColor(Color.LTGRAY);
		matchEmptyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
		matchEmptyTextView.setText(R.string.no_match);
		matchEmptyTextView.setTextSize(20);
		matchEmptyTextView.setGravity(Gravity.CENTER);
		matchEmptyTextView.setVisibility(View.GONE);
		((ViewGroup) matchListView.getParent()).addView(matchEmptyTextView);
		matchListView.setEmptyView(matchEmptyTextView);
		matchListView.setAdapter(matchAdapter);
		// The match list is the view shown at start-up.
		matchListView.setVisibility(View.VISIBLE);

		liveListView = (ListView) findViewById(R.id.liveListView);
		liveListView.setVisibility(View.GONE);
		liveListView.setDividerHeight(0);
		final TextView liveEmptyTextView = new TextView(this);
		liveEmptyTextView.setTextColor(Color.LTGRAY);
		liveEmptyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
		liveEmptyTextView.setText(R.string.no_live_match);
		liveEmptyTextView.setTextSize(20);
		liveEmptyTextView.setGravity(Gravity.CENTER);
		liveEmptyTextView.setVisibility(View.GONE);
		((ViewGroup) liveListView.getParent()).addView(liveEmptyTextView);
		liveListView.setEmptyView(liveEmptyTextView);
		liveListView.setAdapter(liveAdapter);

		watchListView = (ListView) findViewById(R.id.watchListView);
		watchListView.setVisibility(View.GONE);
		watchListView.setDividerHeight(0);
		final TextView watchEmptyTextView = new TextView(this);
		watchEmptyTextView.setTextColor(Color.LTGRAY);
		watchEmptyTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT));
		watchEmptyTextView.setText(R.string.no_watchlist);
		watchEmptyTextView.setTextSize(20);
		watchEmptyTextView.setGravity(Gravity.CENTER);
		watchEmptyTextView.setVisibility(View.GONE);
		((ViewGroup) watchListView.getParent()).addView(watchEmptyTextView);
		watchListView.setEmptyView(watchEmptyTextView);
		watchListView.setAdapter(watchAdapter);

		standingListView = (ListView) findViewById(R.id.standingListView);
		standingListView.setVisibility(View.GONE);
		standingListView.setAdapter(standingAdapter);
		standingListView.setDividerHeight(0);

		// One toast is made here and kept in a static field for other classes to show.
		networkErrorToast = Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG);

		actionBar = (ActionBar) findViewById(R.id.actionbar);

		actionBar.setHomeLogo(R.drawable.title);
		final Intent homeIntent = new Intent(this, Home.class);

		actionBar.addAction(new HomeNavigationAction(this, homeIntent, R.drawable.ic_menu_home));
		actionBar.addAction(new CalendarMenuAction(this));
		actionBar.addAction(new FilterMenuItem(this));
		actionBar.addAction(new RefreshMenuItem(this));

		powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		wl = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "LivescoreWL");

		final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();

		// With no stored registration id, a C2DM register request is sent with a PendingIntent
		// that identifies this app. Otherwise the whole subscription is resent at once: the
		// refresh item, each watched match id, and "TEAM" plus the id of each flagged favourite,
		// replacing the match, refresh and team lists together.
		if ("".equals(LiveScoreHelper.getRegistrationId(this))) {
			final Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
			// C2DM's service lives in the Google services framework package.
			registrationIntent.setPackage("com.google.android.gsf");
			registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
			registrationIntent.putExtra("sender", "sender@mail.example");

			startService(registrationIntent);
		} else {
			final String reloadTime = LiveScoreHelper.getReloadPeriod(this);
			final List<String> list = new ArrayList<String>();
			if (Integer.parseInt(reloadTime) < 1500) {
				list.add("REFRESH" + reloadTime);
			}
			list.addAll(watchList);

			final Iterator<MatchInfo> iterator = favoriteTeams.iterator();
			while (iterator.hasNext()) {
				final MatchInfo team = iterator.next();
				// Only favourites with flag 1 are subscribed, keyed by their team id.
				if (team.favoriteFlag == 1) {
					list.add("TEAM" + team.teamId);
				}
			}
			LiveScoreHelper.overwriteWatchList(list, RegisterRequestParm.OVERWRITE_MATCH_WL
				| RegisterRequestParm.OVERWRITE_REFRESH_WL | RegisterRequestParm.OVERWRITE_TEAM_WL, this);
		}
		// When the stored version code differs from the resource value, the league and standing
		// caches are dropped before loading. The new code is then saved, so this happens once per
		// change.
		if (!LiveScoreHelper.getVersionCode(this).equals(getString(R.string.version_code))) {
			saveLeagueData(null);
			saveStandingData(null);
			LiveScoreHelper.saveVersionCode(this, getString(R.string.version_code));
		}

		// Cached data is shown before refreshAll starts fetching, so the screen has content while
		// the load runs.
		final GetLeagueResult5 result = loadLeagueData();

		if (result != null) {
			leagues = result.getListLeague();
			countryList = result.getListCountry();
			buildMatchLists();
		}
		final GetLeagueResult5 standingResult = loadStandingData();
		if (standingResult != null) {
			standingLeagues = standingResult.getListLeague();
		}
		final GetNewsResult newsResult = loadNewsData();
		if (newsResult != null) {
			// Only the first news type's items are shown, so newsTypes must not be empty.
			newsItems = newsResult.newsTypes.get(0).news;
		}
		refreshAll();

		uiHandler = new Handler();

		purchaseObserver = new PurchaseHandler(this, uiHandler);
		mBillingService = new BillingService();
		mBillingService.setContext(this);
		watchDatabase = new WatchListDatabase(this);

		// onStart registers the observer again and onStop unregisters it, pairing the two calls
		// over the visible lifetime.
		BillingManager.register(purchaseObserver);

		adView = (AdView) findViewById(R.id.ad);

	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, 1, 0, R.string.like);
		menu.add(0, 2, 0, R.string.dislike);
		menu.add(0, 3, 0, R.string.comments);
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;

		switch (id) {
			case 1:
				dialog = buildInfoDialog(R.string.cannot_connect_title, R.string.cannot_connect_message);
				break;

			case 2:
				dialog = buildInfoDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
				break;
			case 3:
				dialog = buildInfoDialog(R.string.purchase_success_title, R.string.purchase_success_message);
				break;
			case 4:
				dialog = buildInfoDialog(R.string.purchase_fail_title, R.string.purchase_fail_message);
				break;
			default:
				dialog = null;
				break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		menu.add(0, 4, 0, R.string.setting).setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(0, 5, 0, R.string.rate_us).setIcon(android.R.drawable.star_big_off);
		menu.add(0, 7, 0, R.string.share).setIcon(android.R.drawable.ic_menu_share);
		if (!purchasedItems.contains("ad_removal")) {
			menu.add(0, 6, 1, R.string.remove_ad).setIcon(android.R.drawable.ic_menu_delete);
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The database and billing service are released before the process may be ended below.
		watchDatabase.close();
		mBillingService.unbind();
		// The process ends with the activity, which also resets all static state, unless a
		// language restart has already replaced it.
		if (instance == this)
			Process.killProcess(Process.myPid());
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle(R.string.quit)
				.setMessage(R.string.really_quit)
				.setPositiveButton(R.string.yes, new ExitDialogListener(this))
				.setNegativeButton(R.string.no, null).show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;
		final int itemId = item.getItemId();
		if (item.getGroupId() == 0) {
			if (itemId == 5) {
				startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:Example.Dev")));
			} else if (itemId == 7) {
				final Intent shareIntent = new Intent("android.intent.action.SEND");
				shareIntent.setType("text/plain");
				shareIntent.putExtra("android.intent.extra.SUBJECT",
					"Just found a good Android app - Live Football Score!");
				shareIntent.putExtra("android.intent.extra.TITLE",
					"Just found a good Android app - Live Football Score!");
				shareIntent.putExtra("android.intent.extra.TEXT",
					"https://play.google.com/store/apps/details?id=com.valbevia.livescore3");
				startActivity(Intent.createChooser(shareIntent, "Football Score"));
			} else if (itemId == 6) {
				// Remove Ad
				final boolean isPaymentAvailable = mBillingService.requestPurchase("ad_removal", "");
				if (!isPaymentAvailable) {
					showDialog(2);
				}
			} else if (itemId == 4) {
				countries = countryList;
				previousLocale = localeName;
				final Intent i = new Intent();
				i.setAction("com.valbevia.livescore3.ui.SettingActivity");
				startActivityForResult(i, 1);
				return true;
			}
		} else {
			handled = false;
		}
		return handled;

	}

	@Override
	protected void onPause() {

		super.onPause();
		if (this.hasAccelerometer) {
			mSM.unregisterListener(this);
		}

		final SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		final SharedPreferences.Editor editor = settings.edit();

		final StringBuilder watchListString = new StringBuilder();
		for (int i = 0; i < watchList.size(); i++) {
			watchListString.append(watchListSeparator);
			watchListString.append(watchList.get(i));
		}

		editor.putString("watchListString", watchListString.toString());

		// Each team is written as "$$##english##traditional##simplified##:id:##favourite##flag",
		// in the field order parseFavoriteTeams reads.
		final StringBuilder favTeamString = new StringBuilder();
		for (int i = 0; i < favoriteTeams.size(); i++) {
			favTeamString.append(teamSeparator);
			final MatchInfo team = favoriteTeams.get(i);

			favTeamString.append(fieldSeparator);
			favTeamString.append(team.englishName);

			favTeamString.append(fieldSeparator);
			favTeamString.append(team.traditionalChineseName);

			favTeamString.append(fieldSeparator);
			favTeamString.append(team.simplifiedChineseName);

			favTeamString.append(fieldSeparator);
			favTeamString.append(":" + team.teamId + ":");

			favTeamString.append(fieldSeparator);
			favTeamString.append(team.favoriteFlag);

			favTeamString.append(fieldSeparator);
			favTeamString.append(team.flag);
		}

		editor.putString("favTeamString", favTeamString.toString());
		editor.commit();
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		loadPreferences();
		Locale locale;
		final String[] tmpLocale = localeName.split("_");
		if (tmpLocale.length == 2) {
			locale = new Locale(tmpLocale[0], tmpLocale[1]);
		} else {
			locale = new Locale(tmpLocale[0]);
		}
		Locale.setDefault(locale);

		final Configuration config = getBaseContext().getResources().getConfiguration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);

	}

	private int launchCount = 0;

	@Override
	protected void onResume() {

		super.onResume();
		// Init Locale
		{
			Locale locale;
			final String[] tmpLocale = localeName.split("_");
			if (tmpLocale.length == 2) {
				locale = new Locale(tmpLocale[0], tmpLocale[1]);
			} else {
				locale = new Locale(tmpLocale[0]);
			}
			Locale.setDefault(locale);

			final Configuration config = getBaseContext().getResources().getConfiguration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, null);
		}
		if (this.hasAccelerometer) {
			mSM.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

	}

	@Override
	public void onSensorChanged(final SensorEvent event) {
		final long now = System.currentTimeMillis();

		if ((now - lastShakeTime) > 100) {
			final long diff = now - lastShakeTime;
			lastShakeTime = now;

			currentX = event.values[0];
			currentY = event.values[1];
			currentZ = event.values[2];
			final float sensitivity = 10000;
			final float shake = sensitivity * (Math.abs((currentX + currentY + currentZ) - (lastX + lastY + lastZ)))
				/ diff;
			if (shake > shakeThreshold && hasWindowFocus()) {
				try {
					if (!isLoading()) {
						((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
					}
				} catch (final Exception e) {
					// Bypass
				}
				refreshAll();
			}

			lastX = currentX;
			lastY = currentY;
			lastZ = currentZ;
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
		Locale locale;
		final String[] tmpLocale = localeName.split("_");
		if (tmpLocale.length == 2) {
			locale = new Locale(tmpLocale[0], tmpLocale[1]);
		} else {
			locale = new Locale(tmpLocale[0]);
		}
		Locale.setDefault(locale);

		final Configuration config = getBaseContext().getResources().getConfiguration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, null);

		BillingManager.register(purchaseObserver);
		new Thread(new LivescoreTask(this)).start();

	}

	@Override
	protected void onStop() {

		super.onStop();
		mNM.cancel(notificationId);
		BillingManager.unregister();
	}
}
