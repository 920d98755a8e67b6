/*
 * Stores the current filter through FilterActivity.saveFilter when confirm is tapped, then closes
 * the activity.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.ui.FilterActivity;

public final class FilterConfirmClickListener implements View.OnClickListener
{
	private FilterActivity activity;
	public FilterConfirmClickListener(FilterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FilterActivity.saveFilter(activity);
		this.activity.finish();
	}
}
