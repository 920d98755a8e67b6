/*
 * One comment entry: a bold name with the time beside it on one line and the body below. The three
 * public views start empty for the caller to fill.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class LivescoreCommentRow extends TableLayout
{		
	public TextView nameView;
	public TextView timeView;
	public TextView bodyView;
	
	public LivescoreCommentRow(Context context) 
	{
	    super (context);   
	    setPadding(5, 10, 10, 5);
	    
	    nameView = new TextView(context);
		timeView = new TextView(context);
		bodyView = new TextView(context);
		
		nameView.setTypeface (null, Typeface.BOLD);
		// The left padding keeps the time text from running into the name.
		timeView.setPadding(10, 0, 0, 0);
		
		LinearLayout h = new LinearLayout(context);
		
		h.addView(nameView);
		h.addView(timeView);
		
		addView(h);
		
		addView(bodyView);
	}	
}
