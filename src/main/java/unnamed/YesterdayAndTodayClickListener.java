/*
 * Handles the yesterday-and-today entry: it dismisses the sheet and sets filter mode 2 before
 * sending message 1, so the mode is already set when the message is queued.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;

final class YesterdayAndTodayClickListener implements View.OnClickListener
{
    private CalendarMenuAction owner;
    private final ActionSheet dialog;
    
    YesterdayAndTodayClickListener(CalendarMenuAction parent, final ActionSheet sheet)
    {
        owner = parent;
        dialog = sheet;
    }
    
    @Override
    public final void onClick(final View v)
    {
        dialog.dismiss();
        Livescore.setFilterMode(2);
		owner.livescore.messageHandler.sendEmptyMessage(1);
    }
    
}
