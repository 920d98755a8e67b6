/*
 * Marks or unmarks the away team of the open match as a favourite when tapped. It looks the team
 * up in the shared Livescore.favoriteTeams list through MatchDetails.findFavouriteIndex. A found
 * entry has its favoriteFlag toggled and its names refreshed from the extras; otherwise a new
 * MatchInfo with favoriteFlag 1 is appended. Either way LiveScoreHelper.registerMatch is told the
 * team key and whether the team is now a favourite.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.MatchDetails;

/**
 * Toggles the away team as a favourite, stored in a MatchInfo.
 */
public final class AwayTeamFavoriteClickListener implements View.OnClickListener
{
	/**
	 * Screen used for the favourite lookup and, through getActivityContext, for registration.
	 */
	private final MatchDetails context;
	/**
	 * Extras of the match screen; AWAY and AWAYFLAG are read from it.
	 */
	private final Bundle extras;

	public AwayTeamFavoriteClickListener(MatchDetails livescoreDetails, Bundle extras)
	{
		this.context = livescoreDetails;
		this.extras = extras;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view)
	{
		int favouriteIndex = MatchDetails.findFavouriteIndex(context, MatchDetails.getAwayTeamId());
		if (favouriteIndex >= 0) {
			// already part of favourites - so update
			MatchInfo matchInfo = Livescore.favoriteTeams.get(favouriteIndex);
			// Toggle: -1 becomes 1, and any other value, including 1, becomes -1.
			if (matchInfo.favoriteFlag == -1) {
				matchInfo.favoriteFlag = 1;
			} else {
				matchInfo.favoriteFlag = -1;
			}
			matchInfo.englishName = this.extras.getString("AWAY");
			matchInfo.traditionalChineseName = this.extras.getString("AWAY");
			matchInfo.simplifiedChineseName = this.extras.getString("AWAY");
			
			Livescore.favoriteTeams.set(favouriteIndex, matchInfo);
			// Key is TEAM plus the id, e.g. TEAM42 for id 42; the boolean is true only when the
			// toggle just set the flag to 1.
			LiveScoreHelper.registerMatch("TEAM" + MatchDetails.getAwayTeamId(), Boolean.valueOf(matchInfo.favoriteFlag == 1), MatchDetails.getActivityContext(context));
			
		} else {
			// add new favourite
			MatchInfo matchinfo = new MatchInfo();
			// The three names all take the AWAY extra; flag holds AWAYFLAG.
			matchinfo.englishName = this.extras.getString("AWAY");
			matchinfo.traditionalChineseName = this.extras.getString("AWAY");
			matchinfo.simplifiedChineseName = this.extras.getString("AWAY");	
			matchinfo.flag = this.extras.getString("AWAYFLAG");
			matchinfo.teamId = MatchDetails.getAwayTeamId();
			matchinfo.favoriteFlag = 1;
			// New entries go to the end of the shared list, so a later tap finds them and takes
			// the update branch.
			Livescore.favoriteTeams.add(matchinfo);
			LiveScoreHelper.registerMatch("TEAM" + MatchDetails.getAwayTeamId(), Boolean.valueOf(true), MatchDetails.getActivityContext(context));
		}		

	}
}
