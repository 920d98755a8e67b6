/*
 * Horizontal scroll view that takes over a touch gesture only after the finger has moved sideways
 * more than twice the system touch slop, so shorter moves stay with its children. It also ignores
 * arrow-key scrolling.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class HorizontalScrollView extends android.widget.HorizontalScrollView 
{
	private int touchSlop;
	private float downX;
	private Context context;
	private boolean scrolling = false;
	
	public HorizontalScrollView(Context context)
	{
		super(context);
		this.context = context;
		this.initTouchSlop();
	}
	
	public HorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.initTouchSlop();
	}
	
	public HorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		this.initTouchSlop();
	}
	 
	private void initTouchSlop()
	{
		final ViewConfiguration config = ViewConfiguration.get(context);
		// Doubling the slop makes taps on children less likely to turn into scrolls. For example,
		// a slop of 16 px means a drift of at least 33 px is needed.
		touchSlop = config.getScaledTouchSlop() * 2;
	}
	
	@Override
	public boolean arrowScroll(int direction)
	{
		// Returning true reports the key as handled without moving, so arrow keys never scroll
		// this view.
		return true;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		final int action = ev.getAction();
		
		// Once scrolling has started, later moves are intercepted straight away without measuring
		// the distance again.
		if (action == MotionEvent.ACTION_MOVE && scrolling)
			return true;
		
		final float x = ev.getX();
		
		switch (action)
		{
			case MotionEvent.ACTION_MOVE :
				final int xDiff = (int) Math.abs(x - downX);
			
				if (xDiff > touchSlop) 
					scrolling = true;
				break;
			
			case MotionEvent.ACTION_DOWN :
				downX = x;
				// Each new gesture resets the flag and records its start, and the down event is
				// still left to the superclass.
				scrolling = false;

				return super.onInterceptTouchEvent(ev);
	           
			case MotionEvent.ACTION_UP :
				scrolling = false;
           		break;	
		}
		
		// Returning false while under the threshold keeps the events going to the child views.
		return (scrolling)? super.onInterceptTouchEvent(ev) : false;
	}
}
