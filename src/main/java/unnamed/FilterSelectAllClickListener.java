/*
 * Checks or unchecks the filter list's items in one step, as FilterActivity.getAllSelected says,
 * then refreshes the clear button.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.ui.FilterActivity;

public final class FilterSelectAllClickListener implements View.OnClickListener
{
	private FilterActivity activity;
	public FilterSelectAllClickListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Loop bound is the number of entries in the checked-positions array; positions 0 up to
		// that count are set.
		int count = FilterActivity.getListView(activity).getCheckedItemPositions().size();

		for(int x=0; x < count; x++) {
			FilterActivity.getListView(activity).setItemChecked(x, FilterActivity.getAllSelected(activity));
		}
		
		FilterActivity.refreshClearButton(activity);
	}
}
