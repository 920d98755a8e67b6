/*
 * Builds one timeline row for a match event: the minute, plus a cell holding the player text and a
 * MyImg icon. The event code picks MyImg's first argument: Y gives 0, R gives 1, and any other
 * code gives 2 and is also shown in brackets. A home value of "-" marks an away event, so the cell
 * is right-aligned with the text before the image. Otherwise the home text is left-aligned with
 * the image before it.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EventRow extends RelativeLayout
{	
	public EventRow(Context context, String time, String event, String home, String away) 
	{
	    super(context);   
	    LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	    
	    RelativeLayout rowLayout = (RelativeLayout) inflater.inflate (R.layout.eventrow, null);
	    this.addView(rowLayout);
	        
		TextView timeView = (TextView)rowLayout.findViewById (R.id.time);
		TextView eventView = (TextView)rowLayout.findViewById (R.id.event);
	    LinearLayout eventCell = (LinearLayout)rowLayout.findViewById(R.id.eventCell);
	    
	    TextView content = new TextView(context);
            
		content.setTextColor(Color.WHITE);
	    
	    // An apostrophe is appended to the minute, so "45" shows as 45'.
	    timeView.setText(time + "'");
	    
	    if (event.equalsIgnoreCase("Y"))
	    {
	    	if (home.equalsIgnoreCase("-"))
	    	{
	    		content.setText(away);

	    		eventCell.setGravity(Gravity.RIGHT);
	    		eventCell.addView(content);
	    		// Away branches pass 1 as MyImg's second argument and 0 as its fourth; home
	    		// branches swap these two values.
	    		eventCell.addView(new MyImg(context, 0, 1, 4, 0, 0));
	    	}
	    	else
	    	{
	    		content.setText(home);
	    		
	    		eventCell.setGravity(Gravity.LEFT);
	    		eventCell.addView(new MyImg(context, 0, 0, 4, 1, 0));
	    		eventCell.addView(content);
	    	}
	    }
	    else if (event.equalsIgnoreCase("R"))
	    {
	    	if (home.equalsIgnoreCase("-"))
	    	{
	    		content.setText(away);
	    		
	    		eventCell.setGravity(Gravity.RIGHT);
	    		eventCell.addView(content);
	    		eventCell.addView(new MyImg(context, 1, 1, 4, 0, 0));
	    	}
	    	else
	    	{
	    		content.setText(home);
	    		
	    		eventCell.setGravity(Gravity.LEFT);
	    		eventCell.addView(new MyImg(context, 1, 0, 4, 1, 0));
	    		eventCell.addView(content);
	    	}	    	
	    }
	    else
	    {
	    	eventView.setText("[" + event + "]");
	    	// The colour is given as opaque ARGB, so only events that are neither Y nor R get a
	    	// coloured label.
	    	eventView.setTextColor(0xFFFF9900);

	    	if (home.equalsIgnoreCase("-"))
	    	{
	    		content.setText(away);
	    		
	    		eventCell.setGravity(Gravity.RIGHT);
	    		eventCell.addView(content);
	    		eventCell.addView(new MyImg(context, 2, 1, 4, 0, 0));
	    	}
	    	else
	    	{
	    		content.setText(home);
	    		
	    		eventCell.setGravity(Gravity.LEFT);
	    		eventCell.addView(new MyImg(context, 2, 0, 4, 1, 0));
	    		eventCell.addView(content);
	    	}   	
	    }
	    
	    // When the chosen side's text is itself "-", it is cleared so that the cell shows only the
	    // icon.
	    if (((String) content.getText()).equalsIgnoreCase("-"))
	    	content.setText("");
	}
}
