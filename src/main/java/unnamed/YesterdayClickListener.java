/*
 * Handles the yesterday entry and works like the other two listeners, except that it selects
 * filter mode 1 before sending message 1 to the activity's handler.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;

final class YesterdayClickListener implements View.OnClickListener
{
    private CalendarMenuAction owner;
    private final ActionSheet dialog;
    
    YesterdayClickListener(CalendarMenuAction parent, final ActionSheet sheet)
    {
        owner = parent;
        dialog = sheet;
    }
    
    @Override
    public final void onClick(final View v)
    {
        dialog.dismiss();
        Livescore.setFilterMode(1);
        owner.livescore.messageHandler.sendEmptyMessage(1);
    }
    
}
