/*
 * Action sheet entry that dismisses the sheet and then switches the Livescore activity to its
 * watch view through the menu item's livescore field.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;

final class WatchListOnlyClickListener implements View.OnClickListener
{
    WatchListOnlyClickListener(FilterMenuItem menu, ActionSheet sheet)
    {
    	this.menu = menu;
    	this.sheet = sheet;
    }

    @Override
    public final void onClick(View view)
    {
        sheet.dismiss();
        Livescore.showWatchView(menu.livescore);
    }

    private FilterMenuItem menu;
    private final ActionSheet sheet;
}
