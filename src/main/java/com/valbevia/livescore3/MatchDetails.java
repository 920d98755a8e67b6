/*
 * Shows one match's details from the launching intent's extras: the start time converted from UTC
 * to local time, the score and half-time score, both team names and flags, an events table and two
 * favourite toggles. onCreate fills the inflated layout and stores the team ids in static fields
 * that the static getters read. The favourites and the watch list are static collections on
 * Livescore shared with other screens. isFavourite and findFavouriteIndex read the favourites, and
 * onPause writes them to shared preferences. onPause also adds this match to the watch list when
 * either toggle is checked.
 */
package com.valbevia.livescore3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import unnamed.AwayTeamFavoriteClickListener;
import unnamed.HomeTeamFavoriteClickListener;
import unnamed.LiveScoreHelper;
import unnamed.MatchInfo;

public class MatchDetails extends Activity {
	private ToggleButton homeFavButton, awayFavButton;
	private TableLayout eventsTable;
	/**
	 * Static, so the static getters return the ids of the most recently created instance; onCreate
	 * sets both from the intent extras.
	 */
	private static String homeTeamId, awayTeamId;

	/**
	 * Set to this in onCreate; getActivityContext returns it and onPause passes it to
	 * LiveScoreHelper.registerMatch.
	 */
	private Context context;

	/**
	 * Returns the index of the first favourite whose teamId equals a_teamId, ignoring case,
	 * or -1 when nothing matches or the list is empty.
	 */
	public static int findFavouriteIndex(MatchDetails a_activity, String a_teamId) {
		int result = -1, size = Livescore.favoriteTeams.size();
		for (int i = 0; i < size; i++) {
			if (Livescore.favoriteTeams.get(i).teamId.equalsIgnoreCase(a_teamId)) {
				result = i;
				break;
			}
		}

		return result;
	}

	/**
	 * Maps a country name to a drawable named <name>_64. Everything from the first "(" is dropped,
	 * then the text is lower-cased and trimmed. Spaces and apostrophes become underscores, dots
	 * are removed and hyphens become underscores, so "Cote d'Ivoire (Ivory Coast)" becomes
	 * cote_d_ivoire. a_country must not be null.
	 */
	private int getFlagDrawableId(String a_country) {
		if (a_country.indexOf("(") >= 0)
			a_country = a_country.substring(0, a_country.indexOf("("));
		// we need to convert the country into image name first
		String name = a_country.toLowerCase().trim().replaceAll(" ", "_").replaceAll("'", "_")
				.replaceAll("\\.", "").replaceAll("-", "_");

		// if can not find the picture resource, use "noimage" instead...
		InputStream is = this.getClassLoader().getResourceAsStream("res/drawable-hdpi/" + name + "_64.png");
		// The png is looked up on the class path first. A missing resource gives a null stream,
		// and decoding a null or unreadable stream yields null, so the noimage placeholder is
		// returned instead of a lookup.
		if (BitmapFactory.decodeStream(is) == null)
			return R.drawable.noimage;

		// Only reached when the png decoded, so the built name is resolved to its generated
		// drawable id.
		return getResources().getIdentifier(name + "_64", "drawable", getPackageName());
	}

	public static Context getActivityContext(MatchDetails a_matchDetailsActivity) {
		return a_matchDetailsActivity.context;
	}

	public static String getHomeTeamId() {
		return homeTeamId;
	}

	public static String getAwayTeamId() {
		return awayTeamId;
	}

	/**
	 * Parses the string built in onCreate: the current year, a space, the DATE extra as dd-MMM, a
	 * space and the TIME extra as HH:mm. Its zone is set to UTC in onCreate before any parse.
	 */
	private SimpleDateFormat sourceDateFormat = new SimpleDateFormat("yyyy dd-MMM HH:mm", Locale.UK);
	/**
	 * Formats in the device's default zone, so the UTC start time is shown as local time; the
	 * leading space separates it from the start_time label.
	 */
	private SimpleDateFormat displayDateFormat = new SimpleDateFormat(" HH:mm, dd-MMM", Locale.UK);
	private String matchId;

	/**
	 * Events are split on "|" and their fields on "^" in the order time, event, home, away. An
	 * event with fewer than four fields throws, is logged with the whole string and skipped, and
	 * later events still get rows.
	 */
	private void addEventRows(String a_events) {
		StringTokenizer matches = new StringTokenizer(a_events, "|");
		// The count is taken once, and each loop step takes exactly one event token before reading
		// any field, so a malformed event does not shift the events after it.
		int size = matches.countTokens();
		for (int i = 0; i < size; i++) {
			try {
				String event = matches.nextToken();
				// StringTokenizer skips adjacent delimiters, so an empty field vanishes. For
				// example, "12^^1^0" yields only three tokens, the fourth nextToken throws, and
				// that event is skipped.
				StringTokenizer eventTok = new StringTokenizer(event, "^");
				String time = eventTok.nextToken();
				String kind = eventTok.nextToken();
				String home = eventTok.nextToken();
				String away = eventTok.nextToken();
				EventRow eventRow = new EventRow(this, time, kind, home, away);
				eventsTable.addView(eventRow);
			} catch (Exception e) {
				Log.e("Live score Event", a_events);
			}
		}
	}

	/**
	 * Only the first matching entry decides, and it counts as a favourite only when its favourite
	 * flag is above 0.
	 */
	private static boolean isFavourite(String a_teamId) {
		boolean result = false;

		int size = Livescore.favoriteTeams.size();
		for (int i = 0; i < size; i++) {
			if (Livescore.favoriteTeams.get(i).teamId.equalsIgnoreCase(a_teamId)) {
				result = (Livescore.favoriteTeams.get(i).favoriteFlag > 0);
				break;
			}
		}

		return result;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		context = this;

		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.matchdetails, null);

		// the match start time string is given in UTC
		sourceDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		Bundle extras = getIntent().getExtras();
		String home = extras.getString("HOME");
		String away = extras.getString("AWAY");
		String homeFlag = extras.getString("HOMEFLAG");
		String awayFlag = extras.getString("AWAYFLAG");
		String time = extras.getString("TIME");
		String date = extras.getString("DATE");
		String homeS = extras.getString("HOMESOCRE");
		String awayS = extras.getString("AWAYSOCRE");
		String homeHTS = extras.getString("HOMEHTSOCRE");
		String awayHTS = extras.getString("AWAYHTSOCRE");
		String e = extras.getString("EVENTS");
		matchId = extras.getString("MATCHID");
		homeTeamId = extras.getString("HOMETEAMID");
		awayTeamId = extras.getString("AWAYTEAMID");
		// One builder is reused for the parse input, the fallback text and the score string.
		StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length());
		sb.append(Calendar.getInstance().get(Calendar.YEAR));
		sb.append(" ");
		sb.append(date);
		sb.append(" ");
		sb.append(time);

		TextView timeTV = (TextView) view.findViewById(R.id.matchDate);
		timeTV.setText(R.string.start_time);
		try {
			timeTV.append(displayDateFormat.format(sourceDateFormat.parse(sb.toString())));
		} catch (ParseException ex) {
			// When the combined string cannot be parsed, the raw extras are shown unconverted as "
			// time, date".
			sb.delete(0, sb.length());
			sb.append(" ");
			sb.append(time);
			sb.append(", ");
			sb.append(date);

			timeTV.append(sb.toString());
			ex.printStackTrace();
		}
		ImageView flagV = (ImageView) view.findViewById(R.id.homeFlag);
		flagV.setImageResource(getFlagDrawableId(homeFlag));
		flagV.setPadding(45, 10, 45, 10);

		sb.delete(0, sb.length());
		sb.append(homeS);
		sb.append(" - ");
		sb.append(awayS);
		TextView scoreTV = (TextView) view.findViewById(R.id.score);
		scoreTV.setText(sb.toString());

		flagV = (ImageView) view.findViewById(R.id.awayFlag);
		flagV.setImageResource(getFlagDrawableId(awayFlag));
		flagV.setPadding(45, 10, 45, 10);

		TextView txtV = (TextView) view.findViewById(R.id.homeTeam);
		txtV.setText(home);
		txtV = (TextView) view.findViewById(R.id.htScore);
		// The half-time score goes on a second line, e.g. HT then (1 - 0).
		txtV.setText("HT\n(" + homeHTS + " - " + awayHTS + ")");
		txtV = (TextView) view.findViewById(R.id.awayTeam);
		txtV.setText(away);
		txtV = (TextView) view.findViewById(R.id.matchEventsText);
		txtV.setText(R.string.match_events);

		// eventsTable is only looked up here, so addEventRows has to run after this assignment. An
		// empty EVENTS string leaves eventsTable null, and the EVENTS extra must not be null.
		if (!e.equalsIgnoreCase("")) {
			eventsTable = (TableLayout) view.findViewById(R.id.eventsTable);
			addEventRows(e);
			eventsTable.setPadding(10, 10, 10, 10);
		}

		homeFavButton = (ToggleButton) view.findViewById(R.id.homeFavBtn);
		// Each toggle starts from the shared favourites list, and its listener gets this activity
		// and the same extras.
		homeFavButton.setChecked(isFavourite(homeTeamId));
		homeFavButton.setOnClickListener(new HomeTeamFavoriteClickListener(this, extras));

		awayFavButton = (ToggleButton) view.findViewById(R.id.awayFavBtn);
		awayFavButton.setChecked(isFavourite(awayTeamId));
		awayFavButton.setOnClickListener(new AwayTeamFavoriteClickListener(this, extras));

		// The view is attached only after every child has been filled in.
		setContentView(view);
	}

	/**
	 * Rewrites every favourite on each pause. Each entry starts with teamSeparator, each field is
	 * preceded by fieldSeparator, and teamId is wrapped in colons.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// save favourite teams
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Livescore.favoriteTeams.size(); i++) {
			sb.append(Livescore.teamSeparator);
			MatchInfo info = Livescore.favoriteTeams.get(i);
			sb.append(Livescore.fieldSeparator);
			sb.append(info.englishName);
			sb.append(Livescore.fieldSeparator);
			sb.append(info.traditionalChineseName);
			sb.append(Livescore.fieldSeparator);
			sb.append(info.simplifiedChineseName);
			sb.append(Livescore.fieldSeparator);
			sb.append(":" + info.teamId + ":");
			sb.append(Livescore.fieldSeparator);
			sb.append(info.favoriteFlag);
			sb.append(Livescore.fieldSeparator);
			sb.append(info.flag);

		}
		// The favourites are written on every pause, even when neither toggle is checked, and
		// replace the previously saved string in full.
		editor.putString("favTeamString", sb.toString());
		editor.commit();

		// The watch list only grows here: the match is added when either toggle is checked and its
		// id is not already listed.
		if (homeFavButton.isChecked() || awayFavButton.isChecked()) {
			// add the match to the watch list if it is not there yet
			if (Livescore.watchList.indexOf(matchId) < 0) {
				Livescore.watchList.add(matchId);
				LiveScoreHelper.registerMatch(matchId, true, context);

				// then save it
				sb.delete(0, sb.length());
				// Each id is preceded by the separator, so ids A and B give separator, A,
				// separator, B.
				for (int i = 0; i < Livescore.watchList.size(); i++) {
					sb.append(Livescore.watchListSeparator);
					sb.append(Livescore.watchList.get(i));
				}
				editor.putString("watchListString", sb.toString());
				editor.commit();

				// A separate preferences file records that the watch list changed.
				SharedPreferences updateComplete = getSharedPreferences("WLUpdated", MODE_PRIVATE);
				editor = updateComplete.edit();
				editor.putBoolean("updated", true);
				editor.commit();
			}
		}
	}
}
