/*
 * Background task that fetches league standings in the language chosen by Livescore.localeName. It
 * stores them through Livescore.saveStandingData and Livescore.standingLeagues, clears
 * standingsLoading and sends message 1. A failure switches the shared service client to the
 * fallback host for one retry; if that fails too, it sends messages 6 and 7.
 */
package unnamed;

import android.os.AsyncTask;

import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore3.Livescore;

public final class StandingLoadTask extends AsyncTask
{
	private GetLeagueResult5 result;
	private Livescore livescore;
	
	 public StandingLoadTask(Livescore livescore)
	 {
		 this.livescore = livescore;
	 }

	private void loadStandings() throws Exception
	{
		try
		{
			// zh_TW and zh_CN get their own endpoints; any other locale, null included, gets
			// English.
			if ("zh_TW".equals(Livescore.localeName))
				result = Livescore.serviceClient.getAllChiStanding5();
			else
			if ("zh_CN".equals(Livescore.localeName))
				result = Livescore.serviceClient.getAllChnStanding5();
			else
				result = Livescore.serviceClient.getAllEngStanding5();
			Livescore.saveStandingData(livescore, result);
			Livescore.standingLeagues = result.getListLeague();
			livescore.standingsLoading = false;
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
			loadStandings();
			return null;
		}
		catch(Exception exception)
		{
			// retry once against the fallback host
			Livescore.serviceClient.hostName = "backup-host.example";
			try
			{
				loadStandings();
			}
			catch(Exception retryException)
			{
				livescore.messageHandler.sendEmptyMessage(6);
				livescore.messageHandler.sendEmptyMessage(7);
				livescore.standingsLoading = false;
				return null;
			}
		}
		finally
		{
			result = null;
			// Runs on every path, restoring the primary host for later calls on the shared client.
			Livescore.serviceClient.hostName = "primary-host.example";
		}
		return null;
	}
}
