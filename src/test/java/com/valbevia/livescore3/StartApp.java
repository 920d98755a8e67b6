package com.valbevia.livescore3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valbevia.livescore.server.LivescoreServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MatchItem;

/**
 * The app's start, not part of the test run (see the README): the server's stand-in with the
 * sample data, SplashScreen launched under Robolectric, the hand-over to Livescore, its loads,
 * then the rows of the main screen printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		LivescoreServer server = LivescoreServer.start("stubs/sample-data.txt", 443);
		try
		{
			SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
			Intent next = null;
			// Polls up to 100 times at 50 ms, about five seconds, idling the main looper each
			// round so that the splash screen's posted work can run.
			for (int i = 0; i < 100 && next == null; i++)
			{
				Thread.sleep(50);
				AppTestSupport.idle();
				next = shadowOf(splash).getNextStartedActivity();
			}
			Livescore main = Robolectric.buildActivity(Livescore.class, next).setup().get();
			AppTestSupport.waitForLoads(main);
			ListView list = (ListView) main.findViewById(R.id.listView);
			System.out.println();
			for (int i = 0; i < list.getAdapter().getCount(); i++)
			{
				LivescoreRow row = (LivescoreRow) list.getAdapter().getView(i, null, list);
				// Rows of type 0 print as the league name and date. All other rows print as a
				// match, in padded columns: time, home team, score and away team.
				if (((MatchItem) list.getAdapter().getItem(i)).type == 0)
					System.out.println(row.leagueName.getText() + "  " + row.dateView.getText());
				else
					System.out.println(String.format("  %-6s %-12s %2s - %-2s %s", row.timeView.getText(), row.homeName.getText(),
							row.homeScore.getText(), row.awayScore.getText(), row.awayName.getText()));
			}
			System.out.println();
		}
		finally
		{
			// Runs in finally so that port 443 is released even when the start fails.
			server.stop();
		}
	}
}
