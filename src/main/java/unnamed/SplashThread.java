/*
 * A background thread that sleeps for SPLASH_MILLIS, then posts a task to the splash activity's UI
 * thread. That task starts Livescore and finishes the splash, because activity calls must run on
 * that thread.
 */
package unnamed;

import android.content.Intent;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.SplashScreen;

/**
 * Keeps the splash on screen for a moment, then opens Livescore and finishes the splash on the
 * UI thread.
 */
public final class SplashThread extends Thread
{
	private static final long SPLASH_MILLIS = 1500L;
	private final SplashScreen splash;

	public SplashThread(SplashScreen splash)
	{
		this.splash = splash;
	}

	@Override
	public final void run()
	{
		try
		{
			sleep(SPLASH_MILLIS);
		}
		catch (InterruptedException e)
		{
			return;
		}
		splash.runOnUiThread(new Runnable()
		{
			public void run()
			{
				splash.startActivity(new Intent(splash, Livescore.class));
				splash.finish();
			}
		});
	}
}
