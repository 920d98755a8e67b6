/*
 * Opens the MatchDetails screen for one match when its view is tapped, copying the match's teams,
 * flags, time, date, scores, half-time scores, events and ids into the intent extras. The match is
 * given separately through setMatch, so a listener can be pointed at another match without being
 * rebuilt.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valbevia.livescore3.MatchDetails;

public final class MatchDetailsClickListener implements View.OnClickListener
{
	private Context context;
	/**
	 * Must be set through setMatch before any click, since onClick reads its fields.
	 */
	private MatchItem item;

	public MatchDetailsClickListener(Context ctx) {
		this.context = ctx;
	}
	
	public void setMatch(MatchItem match) {
		this.item = match;
	}
	
	@Override
	public void onClick(View view) {
	    Intent intent = new Intent(context, MatchDetails.class);
	    Bundle bundle = new Bundle();
	    
	    // Keys must be read back with exactly these spellings; the home and away favourite
	    // listeners read HOME, AWAY, HOMEFLAG and AWAYFLAG.
	    bundle.putString("HOME", item.homeTeam);
	    bundle.putString("AWAY", item.awayTeam);
	    bundle.putString("HOMEFLAG", item.homeTeamFlag);
	    bundle.putString("AWAYFLAG", item.awayTeamFlag);
	    bundle.putString("TIME", item.startTime);
	    bundle.putString("DATE", item.matchDate);
	    bundle.putString("HOMESOCRE", item.homeScore);
	    bundle.putString("AWAYSOCRE", item.awayScore);
	    bundle.putString("HOMEHTSOCRE", item.halfTimeHomeScore);
	    bundle.putString("AWAYHTSOCRE", item.halfTimeAwayScore);
	    bundle.putString("EVENTS", item.events);
	    bundle.putString("HOMETEAMID", item.homeTeamId);
	    bundle.putString("AWAYTEAMID", item.awayTeamId);
	    bundle.putString("MATCHID", item.matchId);

	    // After the extras are attached, the context is cast to Activity, so it must be one, and
	    // it starts the screen for a result with request code 9.
	    intent.putExtras(bundle);
	    ((Activity)context).startActivityForResult(intent, 9);
	}
	
}
