package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

public final class CalendarMenuAction implements FilterMenuAction
{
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
	
	/**
	 * Builds a new sheet on each call, and entries appear in the order added: today, yesterday,
	 * then both.
	 */
	@Override
	public final void performAction(final View v)
	{
		final ActionSheet dialog = new ActionSheet(v);
		
		MenuEntry u12 = new MenuEntry();
		u12.title = livescore.getResources().getString(R.string.today);
		u12.icon = livescore.getResources().getDrawable(R.drawable.calendar_21);
		// Each listener holds the sheet so it can dismiss it before changing the filter mode.
		u12.listener = new TodayClickListener(this, dialog);
		
		MenuEntry u20 = new MenuEntry();
		u20.title = livescore.getResources().getString(R.string.yesterday);
		u20.icon = livescore.getResources().getDrawable(R.drawable.calendar_20);
		u20.listener = new YesterdayClickListener(this, dialog);
		
		MenuEntry u2021 = new MenuEntry();
		u2021.title = livescore.getResources().getString(R.string.yesterdayAndToday);
		u2021.icon = livescore.getResources().getDrawable(R.drawable.calendat_20_21);
		u2021.listener = new YesterdayAndTodayClickListener(this, dialog);
		
		dialog.addEntry(u12);
		dialog.addEntry(u20);
		dialog.addEntry(u2021);
		
		dialog.show();
	}
	
}
