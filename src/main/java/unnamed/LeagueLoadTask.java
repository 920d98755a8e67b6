/*
 * Background task that fetches all leagues in the language picked from Livescore.localeName. It
 * stores them through Livescore.saveLeagueData and the static leagues and countryList fields,
 * clears leaguesLoading and sends message 1 to the activity's handler. If the fetch fails, it
 * points the shared service client at the fallback host and retries once; if that also fails, it
 * sends messages 6 and 7 instead.
 */
package unnamed;

import android.os.AsyncTask;

import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore3.Livescore;

public final class LeagueLoadTask extends AsyncTask
{
	private GetLeagueResult5 result;
	private Livescore livescore;
	public LeagueLoadTask(Livescore livescore)
	{
		 this.livescore = livescore;
	}

	private void loadLeagues() throws Exception
	{
		try
		{
			if ("zh_TW".equals(Livescore.localeName))
				result = Livescore.serviceClient.getAllChiLeagues5();
			else
			if ("zh_CN".equals(Livescore.localeName))
				result = Livescore.serviceClient.getAllChnLeagues5();
			else
				result = Livescore.serviceClient.getAllEngLeagues5();
			Livescore.saveLeagueData(livescore, result);
			Livescore.leagues = result.getListLeague();
			Livescore.countryList = result.getListCountry();
			livescore.leaguesLoading = false;
			livescore.messageHandler.sendEmptyMessage(1);
		}
		catch(Exception exception)
		{
			throw exception;
		}
	}

	protected final Object doInBackground(Object params[])
	{
		try
		{
			loadLeagues();
			return null;
		}
		catch (Exception exception)
		{
			// retry once against the fallback host
			Livescore.serviceClient.hostName = "backup-host.example";
			try
			{
				loadLeagues();
			}
			catch (Exception retryException)
			{
				livescore.messageHandler.sendEmptyMessage(6);
				livescore.messageHandler.sendEmptyMessage(7);
				livescore.leaguesLoading = false;
				return null;
			}
		}
		finally
		{
			result = null;
			// Runs on every path, so later calls on the shared client go back to the primary host.
			Livescore.serviceClient.hostName = "primary-host.example";
		}
		return null;
	}
}
