/*
 * Menu action with the refresh icon whose action asks the Livescore activity to refresh everything
 * through refreshAll, ignoring the tapped view.
 */
package unnamed;

import android.view.View;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

public final class RefreshMenuItem implements FilterMenuAction
{
	private Livescore livescore;
	
	public RefreshMenuItem(final Livescore livescore)
	{
		this.livescore = livescore;
	}

	@Override
	public final int getIconRes()
	{
		return R.drawable.ic_menu_refresh;
	}

	@Override
	public final void performAction(View view)
	{
		livescore.refreshAll();
	}
}
