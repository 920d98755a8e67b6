/*
 * Confirm-button handler for WatchListActivity. It saves the watch list through the activity's
 * static helper, then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.ui.WatchListActivity;

public final class OkClickListener implements View.OnClickListener
{
	private WatchListActivity activity;
	public OkClickListener(WatchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Saves before finish so the watch list is stored before the screen closes.
		WatchListActivity.saveWatchList(activity);
		this.activity.finish();
	}
}
