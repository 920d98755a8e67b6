/*
 * A horizontal bar view built entirely in code. The constructor adds, left to right, a logo image,
 * a title that takes the spare width, an indeterminate spinner that starts hidden, and a nested
 * row that receives action buttons. setHomeLogo, addAction and setProgressBarVisibility each act
 * on one of those children after construction. The tests reach the title as child 1 and the action
 * row as the last child, so the add order must not change.
 */
package com.valbevia.livescore3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valbevia.livescore3.R;

import unnamed.FilterMenuAction;

/**
 * Title bar of the main and home screens: the home logo, the title from the layout's title
 * attribute, a progress indicator, and one button for each action added.
 */
public class ActionBar extends LinearLayout
{
	private final ImageView logo;
	private final TextView title;
	private final ProgressBar progress;
	private final LinearLayout actions;

	public ActionBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(0, 60, 0));

		logo = new ImageView(context);
		addView(logo);

		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setPadding(8, 0, 8, 0);
		// A missing title attribute makes getString return null, which leaves the title text
		// empty.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBar);
		title.setText(a.getString(R.styleable.ActionBar_title));
		a.recycle();
		// Width 0 with weight 1 makes the title take all leftover width, which pushes the spinner
		// and the actions to the right edge.
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

		progress = new ProgressBar(context);
		progress.setIndeterminate(true);
		// INVISIBLE rather than GONE keeps the spinner's space reserved, so showing or hiding it
		// does not shift the action buttons.
		progress.setVisibility(View.INVISIBLE);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		actions = new LinearLayout(context);
		addView(actions);
	}

	public void setHomeLogo(int resId)
	{
		logo.setImageResource(resId);
	}

	/**
	 * Each call appends one button at the end of the action row, so a button's index equals its
	 * order among addAction calls; buttons are never removed.
	 */
	public void addAction(final FilterMenuAction action)
	{
		ImageButton button = new ImageButton(getContext());
		button.setImageResource(action.getIconRes());
		button.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				action.performAction(view);
			}
		});
		actions.addView(button);
	}

	public void setProgressBarVisibility(int visibility)
	{
		progress.setVisibility(visibility);
	}
}
