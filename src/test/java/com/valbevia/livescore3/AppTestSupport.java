/*
 * Static helpers shared by the app's Robolectric tests. startServer and resetApp give each test a
 * fresh server and fresh static state of Livescore and BillingManager. startMain builds and sets
 * up Livescore, then waitForLoads holds until its three loading flags clear. The other helpers
 * read lists, rows and items by view id and position through each list's adapter.
 */
package com.valbevia.livescore3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.valbevia.livescore.server.LivescoreServer;

import java.util.ArrayList;
import java.util.HashSet;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import unnamed.BillingManager;
import unnamed.MatchItem;

/**
 * Shared steps of the app's tests: the server's stand-in on port 443 with the sample data, a
 * started main screen whose loads have ended, and the app's static state put back between tests.
 */
final class AppTestSupport
{
	private AppTestSupport()
	{
	}

	static LivescoreServer startServer() throws Exception
	{
		return LivescoreServer.start("stubs/sample-data.txt", 443);
	}

	static void resetApp()
	{
		// Livescore keeps its data in static fields that outlive any activity. Without this reset,
		// one test's leagues, news or purchases would leak into the next.
		Livescore.leagues = null;
		Livescore.standingLeagues = null;
		Livescore.countries = null;
		Livescore.countryList = null;
		Livescore.newsItems = new ArrayList();
		Livescore.purchasedItems = new HashSet<String>();
		Livescore.instance = null;
		// Sets the filter mode back to a fixed value, so a day filter chosen in one test does not
		// carry into the next.
		Livescore.setFilterMode(2);
		BillingManager.unregister();
	}

	static void idle()
	{
		// Runs every task queued on the paused main looper, such as posted Runnables and handler
		// messages.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitForLoads(Livescore main) throws InterruptedException
	{
		idle();
		// Polls up to 200 times at 25 ms, about 5 s, idling the looper each time so results posted
		// by the loading threads are applied. A final 50 ms sleep and idle then let the last
		// posted updates run.
		for (int i = 0; i < 200 && (main.leaguesLoading || main.newsLoading || main.standingsLoading); i++)
		{
			Thread.sleep(25);
			idle();
		}
		Thread.sleep(50);
		idle();
	}

	static ActivityController<Livescore> startMain() throws InterruptedException
	{
		ActivityController<Livescore> controller = Robolectric.buildActivity(Livescore.class).setup();
		waitForLoads(controller.get());
		return controller;
	}

	static ListView list(Livescore main, int id)
	{
		return (ListView) main.findViewById(id);
	}

	static MatchItem item(Livescore main, int listId, int position)
	{
		return (MatchItem) list(main, listId).getAdapter().getItem(position);
	}

	/** The position of the first row of the list that shows this team or league name, or -1. */
	static int find(Livescore main, int listId, String name)
	{
		ListView list = list(main, listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			MatchItem item = (MatchItem) list.getAdapter().getItem(i);
			// A header row matches on leagueName and a match row on homeTeam, so one name finds
			// either kind.
			if (name.equals(item.homeTeam) || name.equals(item.leagueName))
				return i;
		}
		return -1;
	}

	static LivescoreRow row(Livescore main, int listId, int position)
	{
		ListView list = list(main, listId);
		// Passing no view to recycle builds a fresh row from the adapter, so it reflects the
		// item's current data without the list being laid out.
		return (LivescoreRow) list.getAdapter().getView(position, null, list);
	}

	static boolean shown(Livescore main, int id)
	{
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
