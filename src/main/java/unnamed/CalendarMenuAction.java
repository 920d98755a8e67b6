/*
 * Supplies the calendar filter menu button: tapping it opens an action sheet anchored to the
 * tapped view with three date choices. Each choice has its own listener, which dismisses the
 * sheet, sets a filter mode and notifies the activity's handler.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

public final class CalendarMenuAction implements FilterMenuAction
{
	/**
	 * Package-visible so the three click listeners can reach the activity's message handler.
	 */
	final Livescore livescore;
	
	public CalendarMenuAction(Livescore activity)
	{
		super();
		
		livescore = activity;
	}
	
	@Override
	public final int getIconRes()
	{
		return R.drawable.ic_menu_calendar;
	}
	
	@Override
	public final void performAction(final View v)
	{
		final ActionSheet dialog = new ActionSheet(v);
		
		MenuEntry today = new MenuEntry();
		today.title = livescore.getResources().getString(R.string.today);
		today.icon = livescore.getResources().getDrawable(R.drawable.calendar_21);
		today.listener = new TodayClickListener(this, dialog);
		
		MenuEntry yesterday = new MenuEntry();
		yesterday.title = livescore.getResources().getString(R.string.yesterday);
		yesterday.icon = livescore.getResources().getDrawable(R.drawable.calendar_20);
		yesterday.listener = new YesterdayClickListener(this, dialog);
		
		MenuEntry yesterdayAndToday = new MenuEntry();
		yesterdayAndToday.title = livescore.getResources().getString(R.string.yesterdayAndToday);
		yesterdayAndToday.icon = livescore.getResources().getDrawable(R.drawable.calendat_20_21);
		yesterdayAndToday.listener = new YesterdayAndTodayClickListener(this, dialog);
		
		// Entries appear in the order they are added: today, yesterday, then both. All three
		// listeners share this one sheet so they can dismiss it.
		dialog.addEntry(today);
		dialog.addEntry(yesterday);
		dialog.addEntry(yesterdayAndToday);
		
		dialog.show();
	}
	
}
