/*
 * Holds an activity, an intent and an icon resource. ActionBar shows the icon, and every tap
 * launches the same stored Intent object from the stored activity. Anything that later changes
 * that intent changes all following launches.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Action bar entry that opens the home grid for a result; Livescore.onActivityResult reads it as
 * request code 2.
 */
public final class HomeNavigationAction implements FilterMenuAction
{
	private final Activity activity;
	private final Intent intent;
	private final int icon;

	public HomeNavigationAction(Activity activity, Intent intent, int icon)
	{
		this.activity = activity;
		this.intent = intent;
		this.icon = icon;
	}

	@Override
	public final int getIconRes()
	{
		return icon;
	}

	@Override
	public final void performAction(View view)
	{
		activity.startActivityForResult(intent, 2);
	}
}
