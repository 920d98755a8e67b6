/*
 * Saves the favourite-team choices of the settings screen when its save button is tapped, then
 * closes the screen.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.ui.FavoriteTeamSettingActivity;

public final class FavoriteTeamSaveClickListener implements View.OnClickListener
{
	
	private FavoriteTeamSettingActivity activity;

	public FavoriteTeamSaveClickListener(FavoriteTeamSettingActivity activity) {
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View view) {
		  // Saving runs before finish, so the choices are stored while the activity is still open.
		  FavoriteTeamSettingActivity.saveFavoriteTeams(this.activity);
		  this.activity.finish();
	}

}
