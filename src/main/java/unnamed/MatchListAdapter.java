/*
 * Builds rows for a list that mixes league headers (type 0) and matches (type 1), all drawn with
 * LivescoreRow, which holds a league section and a match section. A reused row is refilled and the
 * section its type does not need is hidden, while a fresh row only has the needed section made
 * visible. Match rows show flags, names, scores, a background picked by position, a time or status
 * text, and a watch toggle that is checked when the match id is in Livescore.watchList.
 * setTimeText supplies the time text: it formats kick-off times, shortens postponements and marks
 * playing minutes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreRow;
import com.valbevia.livescore3.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class MatchListAdapter extends BaseAdapter
{
	public ArrayList items;
	private Livescore livescore;
	private View currentView;
	private MatchItem currentItem;
	/**
	 * Reused for every match row to build the date string; it is emptied before each use.
	 */
	private StringBuilder timeBuilder = new StringBuilder();
	
	private Context context;

    public MatchListAdapter(Livescore livescore, Context context)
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
		return getRowView(position, convertView);
	}

	private View getRowView(int position, View convertView)
	{
        currentItem = (MatchItem)items.get(position);
        currentView = convertView;
 
        // only a LivescoreRow can be reused
        if (currentView == null || !(currentView instanceof LivescoreRow))
        {
            // Fresh header row: the league section is visible on black, and the standings icon
            // appears only when the league has standings; otherwise a null bitmap clears it.
            if (currentItem.type == 0)
            {
            	LivescoreRow row = newRow();
            	row.leagueFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.leagueFlag));
            	row.leagueName.setText(currentItem.leagueName);
            	row.dateView.setText(currentItem.matchDate);
            	row.leagueRow.setVisibility(View.VISIBLE);
            	row.setBackgroundColor(Color.BLACK);
            	row.leagueClickListener.setLeague(currentItem.leagueName, currentItem.standings);
            	if (currentItem.standings.size() > 0)
            		row.leagueStanding.setImageResource(R.drawable.list_numbered);
            	else 
            		row.leagueStanding.setImageBitmap(null);
                return row;
            }
            if (currentItem.type == 1)
            {
               	LivescoreRow row = newRow();
            	row.awayFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.awayTeamFlag));
            	row.homeName.setText(currentItem.homeTeam);
            	row.homeFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.homeTeamFlag));
            	row.awayName.setText(currentItem.awayTeam);
            	row.homeScore.setText(currentItem.homeScore);
            	row.awayScore.setText(currentItem.awayScore);
            	
            	// Positions 1 to 4 pick a background; any other value leaves the current
            	// background in place, which on a reused row is the previous item's.
            	setRowBackground(row.matchRow, currentItem.position);
            	
            	// Set to black first because setTimeText may turn the text green and never turns
            	// it back, so a reused row would otherwise keep a previous match's colour.
            	row.timeView.setTextColor(Color.BLACK);
            	// The shared calendar is set to now only to read the current year, which goes in
            	// front of matchDate and startTime as year, space, date, space, time so the full
            	// date format can parse it.
            	Livescore.calendar.setTimeInMillis(System.currentTimeMillis());
            	
            	timeBuilder.delete(0, timeBuilder.length());
            	timeBuilder.append(Livescore.calendar.get(Calendar.YEAR));
            	timeBuilder.append(" ");
            	timeBuilder.append(currentItem.matchDate);
            	timeBuilder.append(" ");
            	timeBuilder.append(currentItem.startTime);
            	String dateTimeString = timeBuilder.toString();
            	setTimeText(row.timeView, currentItem.playedTime, dateTimeString);
            	
            	row.matchRow.setVisibility(View.VISIBLE);
            	
            	row.matchClickListener.setMatch(currentItem);
            	
            	// The watch listener is pointed at this match, and the toggle is checked only when
            	// the match id is already in the watch list.
            	row.watchListener.matchId = currentItem.matchId;
            	if (Livescore.watchList.indexOf(currentItem.matchId) < 0)
            		row.watchButton.setChecked(false);
            	else
            		row.watchButton.setChecked(true);
            	
                return row;
            }
        }
        else
        {
            // Reuse path: besides refilling fields, each branch hides the other type's section,
            // since the recycled row may have shown either.
            if (currentItem.type == 0)
            {
            	((LivescoreRow)currentView).leagueFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.leagueFlag));
            	((LivescoreRow)currentView).leagueName.setText(currentItem.leagueName);
            	((LivescoreRow)currentView).dateView.setText(currentItem.matchDate);
            	((LivescoreRow)currentView).leagueRow.setVisibility(View.VISIBLE);
            	((LivescoreRow)currentView).setBackgroundColor(Color.BLACK);
            	((LivescoreRow)currentView).matchRow.setVisibility(View.GONE);
            	((LivescoreRow)currentView).leagueClickListener.setLeague(currentItem.leagueName, currentItem.standings);
            	if (currentItem.standings.size() > 0)
            		((LivescoreRow)currentView).leagueStanding.setImageResource(R.drawable.list_numbered);
            	else 
            		((LivescoreRow)currentView).leagueStanding.setImageBitmap(null);
            }
            else if (currentItem.type == 1)
            {
            	((LivescoreRow)currentView).awayFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.awayTeamFlag));
            	((LivescoreRow)currentView).homeName.setText(currentItem.homeTeam);
            	((LivescoreRow)currentView).homeFlag.setImageResource(Livescore.getDrawableId(livescore, currentItem.homeTeamFlag));
            	((LivescoreRow)currentView).awayName.setText(currentItem.awayTeam);
            	((LivescoreRow)currentView).homeScore.setText(currentItem.homeScore);
            	((LivescoreRow)currentView).awayScore.setText(currentItem.awayScore);
            	
            	setRowBackground(((LivescoreRow)currentView).matchRow, currentItem.position);
            	
            	((LivescoreRow)currentView).timeView.setTextColor(Color.BLACK);
            	Livescore.calendar.setTimeInMillis(System.currentTimeMillis());
            	
            	timeBuilder.delete(0, timeBuilder.length());
            	timeBuilder.append(Livescore.calendar.get(Calendar.YEAR));
            	timeBuilder.append(" ");
            	timeBuilder.append(currentItem.matchDate);
            	timeBuilder.append(" ");
            	timeBuilder.append(currentItem.startTime);
            	String dateTimeString = timeBuilder.toString();
            	setTimeText(((LivescoreRow)currentView).timeView, currentItem.playedTime, dateTimeString);
            	
            	((LivescoreRow)currentView).matchRow.setVisibility(View.VISIBLE);
            	((LivescoreRow)currentView).leagueRow.setVisibility(View.GONE);
            	
            	((LivescoreRow)currentView).matchClickListener.setMatch(currentItem);
            	
            	((LivescoreRow)currentView).watchListener.matchId = currentItem.matchId;
            	if (Livescore.watchList.indexOf(currentItem.matchId) < 0)
            		((LivescoreRow)currentView).watchButton.setChecked(false);
            	else
            		((LivescoreRow)currentView).watchButton.setChecked(true);
            }
        }
 
        // A reused row is returned here; a fresh row is returned inside its own branch.
        return currentView;
	}
	
	private LivescoreRow newRow()
	{
    	LivescoreRow row = new LivescoreRow(context);
    	
		return row;
	}
	
	/**
	 * Maps position values 1 to 4 onto the white1 to white4 drawables.
	 */
	private static void setRowBackground(RelativeLayout layout, int item) {
		switch(item) {
		case 1:
			layout.setBackgroundResource(R.drawable.white1);
			break;
		case 2:
			layout.setBackgroundResource(R.drawable.white2);
			break;
		case 3:
			layout.setBackgroundResource(R.drawable.white3);
			break;
		case 4:
			layout.setBackgroundResource(R.drawable.white4);
			break;
		}
	}

    /**
     * Picks the text by status. An empty status means not started, so dateTime is parsed with the
     * full date format and shown as a time, or shown raw if it fails to parse. The localized
     * postpone text becomes its short form. Anything else is shown as is, with an apostrophe added
     * when it is a whole number.
     */
    private final void setTimeText(TextView view, String status, String dateTime)
    {
        if (status.equalsIgnoreCase(""))
        {
            try
            {
                Date date = Livescore.getFullDateFormat(livescore).parse(dateTime);
                view.setText(Livescore.getTimeFormat(livescore).format(date));
            }
            catch (ParseException e)
            {
                view.setText(dateTime);
            }
        }
        else if (status.equalsIgnoreCase(livescore.getResources().getString(R.string.postpone)))
        {
            view.setText(livescore.getResources().getString(R.string.postpone_short));
        }
        else
        {
            // a numeric status is the playing minute
            try
            {
                // Parsed only to test whether the status is a number; for example 67 is shown as
                // 67', while a non-numeric status is shown unchanged.
                Integer.parseInt(status);
                view.setText(status + "'");
            }
            catch (NumberFormatException e)
            {
                view.setText(status);
            }
            // The text turns green for every status other than the localized full-time and
            // abandoned strings, which are matched ignoring case.
            if (!status.equalsIgnoreCase(livescore.getResources().getString(R.string.full_time)) && !status.equalsIgnoreCase(livescore.getResources().getString(R.string.abd)))
                view.setTextColor(0xff006600);
        }
    }

}
