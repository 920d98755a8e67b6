/*
 * Shows the given team keys as FavoriteTeamRow views on the favourite-team settings screen. For
 * each key it reads the team's MatchInfo from the activity's team infos, sets the badge from its
 * flag, picks the name for the activity's language and sets the checkbox from the static
 * checkedStates map keyed by that name. The row's click listener gets the same name, so check
 * states are keyed by displayed name, not by key.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevia.livescore3.FavoriteTeamRow;
import com.valbevia.livescore3.ui.FavoriteTeamSettingActivity;

public final class FavoriteTeamAdapter extends BaseAdapter {
	/**
	 * Order of these keys is the list order; each must map to a MatchInfo in the team infos, or
	 * reading its fields fails on null.
	 */
	private String[] teamKeys;
	/**
	 * Scratch values overwritten by every getView call; they hold no per-row state.
	 */
	private String currentName;
	private String currentKey;
	private View currentRow;
	private Context context;
	private FavoriteTeamSettingActivity activity;

	public FavoriteTeamAdapter(FavoriteTeamSettingActivity activity, Context context, String[] keys) {
		this.activity = activity;
		this.context = context;
		this.teamKeys = keys;
	}

	public int getCount() {
		return teamKeys.length;
	}

	public Object getItem(int position) {
		return teamKeys[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		currentKey = teamKeys[position];
		currentRow = convertView;

		FavoriteTeamRow favRow;

		if (currentRow == null) {

			favRow = new FavoriteTeamRow(context);
			favRow.teamBadge.setImageResource(FavoriteTeamSettingActivity.getLogoResId(activity, ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).flag));

			// The name depends on language: zh_TW reads the traditional Chinese name, zh_CN the
			// simplified one, any other the English one.
			if ("zh_TW".equals(FavoriteTeamSettingActivity.getLanguage(activity))) {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).traditionalChineseName;
			} else if ("zh_CN".equals(FavoriteTeamSettingActivity.getLanguage(activity))) {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).simplifiedChineseName;
			} else {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).englishName;
			}

			favRow.teamName.setText(currentName);
			// The map value is unboxed, so checkedStates needs an entry for every displayed name;
			// a missing one gives null and throws.
			favRow.checkBox.setChecked((Boolean) FavoriteTeamSettingActivity.checkedStates.get(currentName));
			// Tells the row's listener which name its checkbox toggles, which matters when a
			// recycled row showed another team before.
			favRow.clickListener.teamName = currentName;

			currentRow = favRow;
		} else {
			((FavoriteTeamRow) currentRow).teamBadge.setImageResource(FavoriteTeamSettingActivity.getLogoResId(activity,
			        ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).flag));

			// Recycled row: the same steps run on the existing FavoriteTeamRow so no value from
			// its previous team survives.
			if ("zh_TW".equals(FavoriteTeamSettingActivity.getLanguage(activity))) {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).traditionalChineseName;
			} else if ("zh_CN".equals(FavoriteTeamSettingActivity.getLanguage(activity))) {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).simplifiedChineseName;
			} else {
				currentName = ((MatchInfo) FavoriteTeamSettingActivity.getTeamInfos(activity).get(currentKey)).englishName;
			}

			((FavoriteTeamRow) currentRow).teamName.setText(currentName);
			((FavoriteTeamRow) currentRow).checkBox.setChecked((Boolean) FavoriteTeamSettingActivity.checkedStates.get(currentName));
			((FavoriteTeamRow) currentRow).clickListener.teamName = currentName;
		}
		return currentRow;
	}
}
