/*
 * One list row that can show either a league header or a match line. Both sub-rows come from one
 * inflated layout and start hidden, so whoever fills the row must make the needed one visible. The
 * header uses a StandingClickListener, the match line a MatchDetailsClickListener, and the watch
 * toggle a WatchToggleClickListener. All three are public fields so they can be reached for each
 * row.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import unnamed.MatchDetailsClickListener;
import unnamed.StandingClickListener;
import unnamed.WatchToggleClickListener;

public class LivescoreRow extends RelativeLayout
{	
	public RelativeLayout leagueRow;
	public ImageView leagueFlag;
	public ImageView leagueStanding;
	public TextView leagueName;
	public TextView dateView;
	
	public StandingClickListener leagueClickListener;
	
	public RelativeLayout matchRow;
	public TextView timeView;
	public ImageView homeFlag;
	public TextView homeName;
	public ImageView awayFlag;
	public TextView awayName;
	
	public TextView homeScore;
	public TextView awayScore;
	
	public ToggleButton watchButton;
	
	public MatchDetailsClickListener matchClickListener;
	public WatchToggleClickListener watchListener;
	
	private RelativeLayout rowLayout;
	
	public LivescoreRow(Context context) 
	{
	    super(context);   
	    
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    
	    rowLayout = (RelativeLayout) inflater.inflate (R.layout.livescorerow, null);
	    
	    this.addView (rowLayout);
	    
	    leagueRow = (RelativeLayout)rowLayout.findViewById (R.id.leagueRow);
	    leagueFlag = (ImageView)rowLayout.findViewById (R.id.leagueFlag);
	    leagueStanding = (ImageView)rowLayout.findViewById (R.id.leagueStanding);
	    leagueName = (TextView)rowLayout.findViewById (R.id.leagueName);
	    dateView = (TextView)rowLayout.findViewById (R.id.date);
	    
	    leagueClickListener = new StandingClickListener(context);
	    
	    // Attached to the league sub-row only, so taps on the match line go to the match listener
	    // instead.
	    leagueRow.setOnClickListener(leagueClickListener);
	    		
	    matchRow = (RelativeLayout)rowLayout.findViewById (R.id.matchRow);
	    timeView = (TextView)rowLayout.findViewById (R.id.time);
	    homeFlag = (ImageView)rowLayout.findViewById (R.id.homeFlag);
	    // Both flags get the same padding so the home and away sides line up.
	    homeFlag.setPadding(0, 6, 2, 3);

	    homeName = (TextView)rowLayout.findViewById (R.id.homeName);	    
	    awayFlag = (ImageView)rowLayout.findViewById (R.id.awayFlag);
	    awayFlag.setPadding(0, 6, 2, 3);
	    awayName = (TextView)rowLayout.findViewById (R.id.awayName);
	    
	    homeScore = (TextView)rowLayout.findViewById (R.id.homeScore);
	    awayScore = (TextView)rowLayout.findViewById (R.id.awayScore);
	    
	    watchButton = (ToggleButton)rowLayout.findViewById (R.id.watchBtn);
	    
	    matchClickListener = new MatchDetailsClickListener(context);
	    
	    matchRow.setOnClickListener(matchClickListener);
	    
	    // With both sub-rows hidden, a new row shows nothing until its caller picks one.
	    leagueRow.setVisibility(View.GONE);
	    matchRow.setVisibility(View.GONE);
	    
		watchListener = new WatchToggleClickListener(context);
		// As a clickable child with its own listener, the toggle takes its taps, so they do not
		// also fire the match row's click.
		watchButton.setOnClickListener(watchListener);
	}
}
