/*
 * Action sheet entry that dismisses the sheet and then switches the Livescore activity to its live
 * view through the menu item's livescore field.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;

final class LiveOnlyClickListener implements View.OnClickListener
{
    LiveOnlyClickListener(FilterMenuItem menu, ActionSheet sheet)
    {
    	this.menu = menu;
    	this.sheet = sheet;
    }

    @Override
    public final void onClick(View view)
    {
        sheet.dismiss();
        Livescore.showLiveView(menu.livescore);
    }

    private FilterMenuItem menu;
    private final ActionSheet sheet;
}
