/*
 * Click handler that flips the stored checked state of one team in the setting activity's shared
 * map and then refreshes its clear button.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.FavoriteTeamRow;
import com.valbevia.livescore3.ui.FavoriteTeamSettingActivity;

public final class FavoriteTeamClickListener implements View.OnClickListener
{
    public String teamName;

    public FavoriteTeamClickListener(FavoriteTeamRow row)
    {
    }

    public final void onClick(View view)
    {
        // teamName must be set and present in the map, or unboxing a null Boolean throws.
        Boolean bool = (Boolean)FavoriteTeamSettingActivity.checkedStates.get(this.teamName);
        FavoriteTeamSettingActivity.checkedStates.put(this.teamName, !bool);
        FavoriteTeamSettingActivity.updateClearButton();
    }
}
