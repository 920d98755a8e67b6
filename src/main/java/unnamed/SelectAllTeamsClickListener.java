/*
 * Applies the settings screen's select-all flag to every team name in checkedStates, relabels the
 * button and flips the flag, so taps alternate between selecting and clearing all teams.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.R;
import com.valbevia.livescore3.ui.FavoriteTeamSettingActivity;

public final class SelectAllTeamsClickListener implements View.OnClickListener {
	
	private FavoriteTeamSettingActivity activity;
	
	public SelectAllTeamsClickListener(FavoriteTeamSettingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for(int i=0; i < FavoriteTeamSettingActivity.getTeamNames().size(); i++) {
			FavoriteTeamSettingActivity.checkedStates.put((String) FavoriteTeamSettingActivity.getTeamNames().get(i), FavoriteTeamSettingActivity.getAllSelected());
		}
		
		// Label names the next action: with the flag true every team is checked, the button shows
		// clear and the flag becomes false; the next tap unchecks all and shows select all.
		if(FavoriteTeamSettingActivity.getAllSelected()) {
			FavoriteTeamSettingActivity.getClearButton().setText(R.string.clear);
		} else {
			FavoriteTeamSettingActivity.getClearButton().setText(R.string.select_all);
		}
		
		FavoriteTeamSettingActivity.setAllSelected(Boolean.valueOf(!FavoriteTeamSettingActivity.getAllSelected().booleanValue()));
		// Redraws the list so each row reads its new state from checkedStates.
		FavoriteTeamSettingActivity.getAdapter(activity).notifyDataSetChanged();
	}

}
