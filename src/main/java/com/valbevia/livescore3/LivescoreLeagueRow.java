/*
 * League header row that inflates its layout and exposes the flag and name views. The whole row is
 * clickable through a StandingClickListener, which is kept in a public field so callers can reach
 * the listener for each row.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StandingClickListener;

public class LivescoreLeagueRow extends RelativeLayout
{	
	public ImageView flagView;
	public TextView nameView;
	
	public StandingClickListener clickListener;
	
	private RelativeLayout rowLayout;
	
	public LivescoreLeagueRow(Context context) 
	{
	    super(context);   
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    
	    rowLayout = (RelativeLayout) inflater.inflate (R.layout.livescore_league_row, null);
	    
	    this.addView (rowLayout);

	    flagView = (ImageView)rowLayout.findViewById (R.id.leagueFlag);
	    nameView = (TextView)rowLayout.findViewById (R.id.leagueName);
	    
	    // Built from the context rather than the row, and attached to the row itself, so a tap
	    // anywhere on the header triggers it.
	    clickListener = new StandingClickListener(context);
	    
	    setOnClickListener(clickListener);
	}
}
