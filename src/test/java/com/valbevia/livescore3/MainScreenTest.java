package com.valbevia.livescore3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valbevia.livescore3.ui.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
	@Test
	public void startsWithListsAndActionsAndToastsWithoutServer() throws Exception
	{
		Livescore main = Robolectric.buildActivity(Livescore.class).setup().get();
		ListView matches = (ListView) main.findViewById(R.id.listView);
		assertTrue(matches.getAdapter() != null);
		ActionBar bar = (ActionBar) main.findViewById(R.id.actionbar);
		for (int i = 0; i < 100 && (main.leaguesLoading || main.newsLoading || main.standingsLoading); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}
}
