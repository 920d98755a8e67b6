/*
 * Holder read by ActionSheet.show: title becomes the line text, icon the left drawable (null for
 * none), and listener the click handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One line of an ActionSheet: its title, its icon and what a tap on it does.
 */
public final class MenuEntry
{
	public String title;
	public Drawable icon;
	public View.OnClickListener listener;
}
