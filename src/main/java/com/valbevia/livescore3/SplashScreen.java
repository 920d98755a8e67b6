/*
 * Shows the splash layout and starts a SplashThread that is handed this activity.
 */
package com.valbevia.livescore3;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.SplashThread;

public class SplashScreen extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		SplashThread splashThread = new SplashThread(this);
		splashThread.start();
	}

	@Override
	public boolean onKeyDown(int key, KeyEvent event)
	{
		boolean result = false;
		if (key == KeyEvent.KEYCODE_BACK)
		{
			// Back ends the whole process at once rather than just finishing this activity; other
			// keys get the default handling.
			System.exit(0);
			result = true;
		}
		else
		{
			result = super.onKeyDown(key, event);
		}

		return result;
	}
}
