package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view, which is not rebuilt here: it shows nothing and logs
 * each request it is given under the tag "AdView". Showing nothing, it takes no height.
 */
public class AdView extends View
{
	/**
	 * The ad SDK's view reads its ad size and unit id from attrs; here attrs go only to View.
	 */
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
	}

	public void loadAd(AdRequest request)
	{
		Log.i("AdView", "loadAd " + request);
	}
}
