/*
 * Click handler for a WatchListActivity button. It writes the activity's select-all flag into the
 * list's check states, then asks the activity to refresh its toggle button. The list and the flag
 * are both reached through the activity's static accessors.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.ui.WatchListActivity;

public final class ClearClickListener implements View.OnClickListener
{
	private WatchListActivity activity;
	public ClearClickListener(WatchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each checked-array position gets the current selectAll value.
		int count = WatchListActivity.getListView(activity).getCheckedItemPositions().size();

		for(int x=0; x < count; x++) {
			WatchListActivity.getListView(activity).setItemChecked(x, WatchListActivity.getSelectAll(activity));
		}

		WatchListActivity.refreshToggleButton(activity);
	}
}
