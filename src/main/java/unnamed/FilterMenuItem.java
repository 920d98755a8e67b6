/*
 * Menu action with an agenda icon that opens an action sheet anchored to the tapped view. The
 * sheet has three entries that switch the Livescore activity to its match view, live view or watch
 * view. Each entry's listener receives this item and the sheet, so it can dismiss the sheet and
 * reach the activity through the package-visible livescore field.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

public final class FilterMenuItem implements FilterMenuAction
{
	final Livescore livescore;
	
	public FilterMenuItem(final Livescore livescore)
	{
		this.livescore = livescore;
	}

	@Override
	public final int getIconRes()
	{
		return R.drawable.ic_menu_agenda;
	}

	@Override
	public final void performAction(View view)
	{
		ActionSheet sheet = new ActionSheet(view);
        
        MenuEntry liveOnlyMenu = new MenuEntry();
        liveOnlyMenu.title = livescore.getResources().getString(R.string.live_only);
        liveOnlyMenu.icon = livescore.getResources().getDrawable(R.drawable.clock_small);
        liveOnlyMenu.listener = new LiveOnlyClickListener(this, sheet);
        
        MenuEntry offLiveOnlyMenu = new MenuEntry();
        offLiveOnlyMenu.title = livescore.getResources().getString(R.string.off_live_only);
        offLiveOnlyMenu.icon = livescore.getResources().getDrawable(R.drawable.drawer_small);
        offLiveOnlyMenu.listener = new OffLiveOnlyClickListener(this, sheet);
        
        MenuEntry watchListOnlyMenu = new MenuEntry();
        watchListOnlyMenu.title = livescore.getResources().getString(R.string.watch_list_only);
        watchListOnlyMenu.icon = livescore.getResources().getDrawable(R.drawable.star_small);
        watchListOnlyMenu.listener = new WatchListOnlyClickListener(this, sheet);
        
        // Entries are added in this order, so the match view entry comes first, then live, then
        // watch list, whatever order they were built in.
        sheet.addEntry(offLiveOnlyMenu);
        sheet.addEntry(liveOnlyMenu);
        sheet.addEntry(watchListOnlyMenu);
        sheet.show();
	}
}
