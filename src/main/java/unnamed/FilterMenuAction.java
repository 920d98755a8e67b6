/*
 * ActionBar reads the icon once, when it creates the button, and calls performAction with the
 * tapped button on every click.
 */
package unnamed;

import android.view.View;

/**
 * An action of the action bar: its icon, and what a tap on it does.
 */
public interface FilterMenuAction
{
	int getIconRes();

	void performAction(View view);
}
