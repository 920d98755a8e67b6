/*
 * One news list row that inflates its layout and exposes the title, count and date views. Every
 * touch writes this row's newsId into the shared Livescore.newsId before normal handling, so that
 * field always holds the id of the most recently touched row. setMyOnClickListener attaches an
 * OpenUrlClickListener for the row's link.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.OpenUrlClickListener;

public class LivescoreNewsRow extends RelativeLayout
{	
	
	public TextView titleView;
	private ImageView providerImg;
	public TextView likeCountView;
	public TextView dislikeCountView;
	public TextView dateView;
	
	public int newsId;
	
	private String url;
	private Context context;
	
	private RelativeLayout rowLayout;
	
	public LivescoreNewsRow(Context context) 
	{
	    super(context);   
	    this.context = context;
	    LayoutInflater inflater = (LayoutInflater)this.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

	    rowLayout = (RelativeLayout) inflater.inflate (R.layout.newsrow, null);

	    this.addView (rowLayout);
        
		titleView = (TextView)rowLayout.findViewById (R.id.newsTitle);
	    providerImg = (ImageView)rowLayout.findViewById (R.id.newsProviderImg);
	    likeCountView = (TextView)rowLayout.findViewById (R.id.likeCount);
	    dislikeCountView = (TextView)rowLayout.findViewById (R.id.dislikeCount);
	    
	    
	    dateView = (TextView)rowLayout.findViewById (R.id.newsDate);
	    
	    // Long clicks are enabled so that a long press on the row is delivered as one.
	    this.setLongClickable(true);
	}
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
		// This runs on every touch event, including moves, so newsId must be assigned before the
		// row can be touched.
		Livescore.newsId = newsId;
		return super.onTouchEvent(event);
    }
	
	public void setMyOnClickListener(String url) 
	{
		this.url = url;
		// Each call replaces the row's previous click listener with a new one for the given url.
		this.setOnClickListener(new OpenUrlClickListener(this, this.context, this.url));
	}	

	public void setProviderImg(String provider)
	{
		// The match ignores case. Any other provider leaves the image unchanged, so the row keeps
		// whatever logo it already showed.
		if (provider.equalsIgnoreCase("espn"))
			providerImg.setImageResource(R.drawable.espn);
		else if (provider.equalsIgnoreCase("skysports"))
			providerImg.setImageResource(R.drawable.skysports);
	}
}
