package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.MatchDetails;

/**
 * Toggles the away team as a favourite, stored in a MatchInfo whose fields are reused for team
 * data.
 */
public final class AwayTeamFavoriteClickListener implements View.OnClickListener
{
	private final MatchDetails context;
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
			MatchInfo matchInfo = (MatchInfo) Livescore.favoriteTeams.get(favouriteIndex);
			// An existing entry flips between 1 and -1; a new entry starts at 1.
			if (matchInfo.status == -1) {
				matchInfo.status = 1;
			} else {
				matchInfo.status = -1;
			}
			matchInfo.matchId = this.extras.getString("AWAY");
			matchInfo.homeName = this.extras.getString("AWAY");
			matchInfo.awayName = this.extras.getString("AWAY");
			
			Livescore.favoriteTeams.set(favouriteIndex, matchInfo);
			LiveScoreHelper.registerMatch("TEAM" + MatchDetails.getAwayTeamId(), Boolean.valueOf(matchInfo.status == 1), MatchDetails.getActivityContext(context));
			
		} else {
			// add new favourite
			MatchInfo matchinfo = new MatchInfo();
			// The three name slots all take the AWAY extra; league holds AWAYFLAG and kickOffTime
			// the team id.
			matchinfo.matchId = this.extras.getString("AWAY");
			matchinfo.homeName = this.extras.getString("AWAY");
			matchinfo.awayName = this.extras.getString("AWAY");	
			matchinfo.league = this.extras.getString("AWAYFLAG");
			matchinfo.kickOffTime = MatchDetails.getAwayTeamId();
			matchinfo.status = 1;
			Livescore.favoriteTeams.add(matchinfo);
			// Registered under "TEAM" plus the team id, the same key the update branch uses.
			LiveScoreHelper.registerMatch("TEAM" + MatchDetails.getAwayTeamId(), Boolean.valueOf(true), MatchDetails.getActivityContext(context));
		}		

	}
}
