/*
 * Background task that rebuilds Livescore.watchList from the loaded leagues, keeping only watched
 * match ids that still appear there, in league and match order. A match id found in more than one
 * league is kept once per appearance.
 */
package unnamed;

import android.os.AsyncTask;

import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore.dto.Match5;
import com.valbevia.livescore3.Livescore;

import java.util.ArrayList;

public final class WatchListFilterTask extends AsyncTask
{
	public WatchListFilterTask(Livescore livescore)
	{
	}

	@Override
	protected final Object doInBackground(Object params[])
	{
		try
		{
			int leagueCount = Livescore.leagues.size();
			ArrayList matchIds = new ArrayList();
			int watchCount = Livescore.watchList.size();
			int k = 0;
			// keep only watched matches that still appear in the league data
			while (k < leagueCount)
			{
				League5 league = Livescore.leagues.get(k);
				int matchCount = league.matches.size();
				int matchIndex = 0;
				while (matchIndex < matchCount)
				{
					Match5 match = league.matches.get(matchIndex);
					if (Livescore.watchList.indexOf(match.matchID) >= 0)
						matchIds.add(match.matchID);
					matchIndex++;
				}
				k++;
			}
			// skip the update if the watch list changed meanwhile
			if (watchCount == Livescore.watchList.size())
				Livescore.watchList = matchIds;
		}
		catch (Exception exception)
		{
			// Any exception during the scan leaves the watch list untouched, since the assignment
			// is the last step.
			return null;
		}

		return null;
	}

}
