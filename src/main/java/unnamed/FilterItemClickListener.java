/*
 * Refreshes the filter screen's clear button after each tap on a list item; the view, position and
 * id are not used.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valbevia.livescore3.ui.FilterActivity;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener
{
	private FilterActivity activity;
	public FilterItemClickListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FilterActivity.refreshClearButton(activity);		
	}
}
