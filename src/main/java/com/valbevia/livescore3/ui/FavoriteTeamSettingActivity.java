/*
 * Lets the user mark favourite teams from Livescore.favoriteTeams and saves the choice. onCreate
 * fills the static teamNames and checkedStates and the per-instance teamInfos, all keyed by the
 * locale's display name. The list shows a sorted copy of those names. The static accessors let the
 * adapter and the click listeners read and change this shared state. saveFavoriteTeams writes the
 * flags back into the same MatchInfo objects, replaces the team watch list, and stores an encoded
 * string in "MyPrefsFile". updateClearButton and saveFavoriteTeams both need onCreate to have run
 * first, because they read teamNames and clearButton.
 */
package com.valbevia.livescore3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.valbevia.livescore.dto.RegisterRequestParm;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.FavoriteTeamAdapter;
import unnamed.FavoriteTeamSaveClickListener;
import unnamed.LiveScoreHelper;
import unnamed.MatchInfo;
import unnamed.SelectAllTeamsClickListener;

public class FavoriteTeamSettingActivity extends Activity {

	/**
	 * Maps display name to MatchInfo. If two teams share a display name, the later one replaces
	 * the earlier here and in checkedStates, while teamNames keeps both names.
	 */
	private HashMap teamInfos = new HashMap();
	public static HashMap checkedStates = new HashMap();
	private ListView teamListView;
	private Button okButton;
	private static Button clearButton;
	/**
	 * Kept in Livescore.favoriteTeams order, not sorted, because saveFavoriteTeams walks it to
	 * rebuild that list in the same order.
	 */
	private static List teamNames;
	private static Boolean allSelected = false;

	private FavoriteTeamAdapter adapter;

	private final String language = Livescore.localeName;

	public static int getLogoResId(FavoriteTeamSettingActivity ctx, String teamName) {
		// get those brackets out. rest should be the same for icon name.
		teamName = teamName.indexOf("(") >= 0 ? teamName.substring(0, teamName.indexOf("(")) : teamName;
		// make lowercase
		teamName = teamName.toLowerCase().trim();
		// Turns a display name into a drawable base name. For example, "St. Mary's (A)" becomes
		// "St. Mary's " after the cut, then "st. mary's", then "st._mary_s", then "st_mary_s".
		teamName = teamName.replaceAll(" ", "_");
		teamName = teamName.replaceAll("'", "_");
		teamName = teamName.replaceAll("\\.", "");
		teamName = teamName.replaceAll("-", "_");

		// if logo not found, returns null
		Bitmap bm = BitmapFactory.decodeStream(ctx.getClassLoader().getResourceAsStream("res/drawable-hdpi/" + teamName + "_64.png"));

		// The logo is used only if the classpath PNG could be decoded. Any other name falls back
		// to R.drawable.noimage.
		return bm != null ? ctx.getResources().getIdentifier(teamName + "_" + 64, "drawable", ctx.getPackageName()) : R.drawable.noimage;
	}

	public static HashMap getTeamInfos(FavoriteTeamSettingActivity activity) {
		return activity.teamInfos;
	}

	public static void updateClearButton() {
		int teamCnt = teamNames.size();
		boolean hasSelections = false;
		// ORs the flag of every listed team, so a single checked team counts as a selection.
		for (int pos = 0; pos < teamCnt; pos++)
			hasSelections = (Boolean) checkedStates.get(teamNames.get(pos)) || hasSelections;

		if (hasSelections) {

			// With something checked, allSelected is false and the button reads "clear". With
			// nothing checked, allSelected is true and the button reads "select all".
			allSelected = false;
			clearButton.setText(R.string.clear);
		} else {
			allSelected = true;
			clearButton.setText(R.string.select_all);
		}
	}

	public static void setAllSelected(Boolean allSelected) {
		FavoriteTeamSettingActivity.allSelected = allSelected;
	}

	public static String getLanguage(FavoriteTeamSettingActivity activity) {
		return activity.language;
	}

	public static List getTeamNames() {
		return teamNames;
	}

	public static Boolean getAllSelected() {
		return allSelected;
	}

	public static void saveFavoriteTeams(FavoriteTeamSettingActivity activity) {
		// We need an Editor object to make preference changes.
		SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		// Each team is written as teamSeparator, then fields joined by fieldSeparator: English,
		// traditional and simplified Chinese names, ":id:", "1" or "-1" for favourite, and
		// flag. Teams keep teamNames order, which matches Livescore.favoriteTeams, and that
		// list is rebuilt in the same order.
		int n = teamNames.size();
		StringBuilder favTeamString = new StringBuilder();

		Livescore.favoriteTeams = new ArrayList();
		// save teams into livescore objects, remove all old team specifics
		List teamWatchList = new ArrayList();
		for (int i = 0; i < n; i++) {
			MatchInfo mi = (MatchInfo) activity.teamInfos.get(teamNames.get(i));
			favTeamString.append(Livescore.teamSeparator).append(Livescore.fieldSeparator).append(mi.englishName).append(Livescore.fieldSeparator).append(mi.traditionalChineseName)
					.append(Livescore.fieldSeparator).append(mi.simplifiedChineseName).append(Livescore.fieldSeparator).append(":" + mi.teamId + ":").append(Livescore.fieldSeparator)
					.append(((Boolean) checkedStates.get(teamNames.get(i))) ? "1" : "-1").append(Livescore.fieldSeparator).append(mi.flag);
			// Writes the flag into the shared MatchInfo so the in-memory list matches what is
			// stored.
			mi.favoriteFlag = ((Boolean) checkedStates.get(teamNames.get(i))) ? 1 : -1;
			// add to watch list
			if (mi.favoriteFlag == 1) {
				// Each favourite is watched under the key "TEAM" plus its id. The whole team watch
				// list is replaced with this set.
				teamWatchList.add("TEAM" + mi.teamId);
			}
			Livescore.favoriteTeams.add(mi);
		}
		LiveScoreHelper.overwriteWatchList(teamWatchList, RegisterRequestParm.OVERWRITE_TEAM_WL, activity);

		// Commit the edits!
		editor.putString("favTeamString", favTeamString.toString());
		editor.commit();
	}

	public static FavoriteTeamAdapter getAdapter(FavoriteTeamSettingActivity activity) {
		return activity.adapter;
	}

	public static Button getClearButton() {
		return clearButton;
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		// teamNames is rebuilt on every creation, but checkedStates is not cleared, so it only
		// gains or overwrites entries.
		teamNames = new ArrayList();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.favorite);

		teamListView = (ListView) this.findViewById(R.id.favoriteListView);
		teamListView.setFastScrollEnabled(true);
		okButton = (Button) findViewById(R.id.favOKBtn);
		clearButton = (Button) findViewById(R.id.favClearBtn);
		okButton.setOnClickListener(new FavoriteTeamSaveClickListener(this));
		clearButton.setOnClickListener(new SelectAllTeamsClickListener(this));

		int n = Livescore.favoriteTeams.size();

		for (int i = 0; i < n; i++) {
			MatchInfo mi = Livescore.favoriteTeams.get(i);
			String teamName = "";
			// The display name follows the app locale: traditional Chinese for zh_TW, simplified
			// for zh_CN, English otherwise.
			if ("zh_TW".equals(language)) {
				teamName = mi.traditionalChineseName;
			} else if ("zh_CN".equals(language)) {
				teamName = mi.simplifiedChineseName;
			} else {
				teamName = mi.englishName;
			}
			teamInfos.put(teamName, mi);
			teamNames.add(teamName);
			checkedStates.put(teamName, mi.favoriteFlag == 1 ? true : false);

		}

		// Only the adapter's copy is sorted alphabetically. teamNames keeps its source order.
		String[] values = (String[]) teamNames.toArray(new String[] {});
		Arrays.sort(values);

		adapter = new FavoriteTeamAdapter(this, this, values);

		teamListView.setAdapter(adapter);

		updateClearButton();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
