/*
 * Handles the today entry of the calendar sheet: it closes the sheet, sets the static filter to
 * mode 0 and sends message 1 to the activity's handler.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;

final class TodayClickListener implements View.OnClickListener
{
    private CalendarMenuAction owner;
    private final ActionSheet dialog;
    
    TodayClickListener(CalendarMenuAction parent, final ActionSheet sheet)
    {
        owner = parent;
        dialog = sheet;
    }
    
    @Override
    public final void onClick(final View v)
    {
        dialog.dismiss();
        Livescore.setFilterMode(0);
        owner.livescore.messageHandler.sendEmptyMessage(1);
    }
    
}
