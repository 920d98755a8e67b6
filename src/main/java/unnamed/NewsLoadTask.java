/*
 * Background task that fetches English news, stores it through Livescore.saveNewsData and keeps
 * the first news type's list in Livescore.newsItems. It then clears newsLoading and sends message
 * 1. On failure it retries once against the fallback host and sends messages 6 and 7 if that fails
 * too; the finally block restores the primary host.
 */
package unnamed;

import android.os.AsyncTask;

import com.valbevia.livescore.dto.GetNewsResult;
import com.valbevia.livescore3.Livescore;

public final class NewsLoadTask extends AsyncTask
{
	 private Livescore livescore;
	 public NewsLoadTask(Livescore livescore)
	 {
		 this.livescore = livescore;
	 }

	private void loadNews() throws Exception
	{
		try
		{
			GetNewsResult result = Livescore.serviceClient.getAllEngNews();
			Livescore.saveNewsData(livescore, result);
			// An empty newsTypes list throws here, which takes the same retry path as a failed
			// fetch.
			Livescore.newsItems = result.newsTypes.get(0).news;
			livescore.newsLoading = false;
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
			loadNews();
			return null;
		}
		catch(Exception exception)
		{
			// retry once against the fallback host
			Livescore.serviceClient.hostName = "backup-host.example";
			try
			{
				loadNews();
			}
			catch(Exception retryException)
			{
				livescore.messageHandler.sendEmptyMessage(6);
				livescore.messageHandler.sendEmptyMessage(7);
				livescore.newsLoading = false;
				return null;
			}
		}
		finally
		{
			Livescore.serviceClient.hostName = "primary-host.example";
		}
		return null;
	}
}
