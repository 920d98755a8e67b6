/*
 * Row-tap handler for the WatchListActivity list. It ignores the tapped position and only asks the
 * activity to refresh its toggle button.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valbevia.livescore3.ui.WatchListActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener
{
	private WatchListActivity activity;
	public ItemClickListener(WatchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		WatchListActivity.refreshToggleButton(activity);
	}
}
