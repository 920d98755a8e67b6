/*
 * List adapter that shows one LivescoreLeagueRow per item and fills in its flag, its league name
 * and the click listener's league and standings. The adapter never adds to the public items list
 * itself, so its count and rows reflect whatever the list holds when the list view asks.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreLeagueRow;

import java.util.ArrayList;

public final class LeagueListAdapter extends BaseAdapter
{
	public ArrayList items;
	private Livescore livescore;
	private View currentView;
	/**
	 * Scratch fields that each getView call overwrites; they carry no state between rows.
	 */
	private MatchItem currentItem;
	
	private Context context;

    public LeagueListAdapter(Livescore livescore, Context context)
    {
        this.items = new ArrayList();
        this.livescore = livescore;
        
        this.context = context;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

	public final View getView(int position, View convertView, ViewGroup parent)
	{
        currentItem = (MatchItem)items.get(position);
        currentView = convertView;
 
        // A recycled view is cast to LivescoreLeagueRow and refilled, so it must have come from
        // this adapter; a null one gets a fresh row.
        if (currentView == null)
        {
        	LivescoreLeagueRow row = new LivescoreLeagueRow(context);
    		row.flagView.setImageResource(Livescore.getLogoResId(livescore, currentItem.leagueFlag));
    		row.nameView.setText(currentItem.leagueName);
    		row.clickListener.setLeague(currentItem.leagueName, currentItem.standings);
       		return row;
        }
        else
        {
     		((LivescoreLeagueRow)currentView).flagView.setImageResource(Livescore.getLogoResId(livescore, currentItem.leagueFlag));
    		((LivescoreLeagueRow)currentView).nameView.setText(currentItem.leagueName);
    		((LivescoreLeagueRow)currentView).clickListener.setLeague(currentItem.leagueName, currentItem.standings);
    		return currentView;
        }
	}
}
