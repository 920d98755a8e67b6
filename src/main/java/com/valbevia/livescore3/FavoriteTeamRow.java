/*
 * Inflates the favorite-team row layout and exposes its badge, name and check box as public fields
 * for whoever fills the row. A FavoriteTeamClickListener built from this row is attached to the
 * check box alone, so taps elsewhere on the row are not handled here.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.FavoriteTeamClickListener;

public class FavoriteTeamRow extends RelativeLayout
{	
	public ImageView teamBadge;
	public TextView teamName;
	public CheckBox	checkBox;
	
	public FavoriteTeamClickListener clickListener;
	
	private RelativeLayout rowLayout;
	
	public FavoriteTeamRow(Context context) 
	{
	    super(context);   
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    
	    rowLayout = (RelativeLayout) inflater.inflate (R.layout.favorite_team_row, null);
	    
	    this.addView (rowLayout);

	    teamBadge = (ImageView)rowLayout.findViewById (R.id.teamBadge);
	    teamName = (TextView)rowLayout.findViewById (R.id.teamName);
	    checkBox = (CheckBox)rowLayout.findViewById (R.id.checkBox);
	    
	    // The listener is given the row itself, not the context, so it holds a reference to this
	    // row's public fields.
	    clickListener = new FavoriteTeamClickListener(this);
	    
		checkBox.setOnClickListener(clickListener);
	}
}
