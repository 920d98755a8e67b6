/*
 * Shares state through the static Livescore.watchList. The public matchId must be set for the row
 * before any click. The context must be the Livescore activity, because its messageHandler is
 * reached through a cast.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.valbevia.livescore3.Livescore;

/**
 * The watch star of a match row: its checked state puts the match on or off the watch list, the
 * server is told, and the lists are rebuilt.
 */
public final class WatchToggleClickListener implements View.OnClickListener
{
	public String matchId;
	private final Context context;

	public WatchToggleClickListener(Context context)
	{
		this.context = context;
	}

	@Override
	public final void onClick(View view)
	{
		boolean watched = ((CompoundButton) view).isChecked();
		// The indexOf check keeps a repeated tap on an already listed match from adding a
		// duplicate id.
		if (watched && Livescore.watchList.indexOf(matchId) < 0)
		{
			Livescore.watchList.add(matchId);
		}
		else if (!watched)
		{
			Livescore.watchList.remove(matchId);
		}
		// Both branches fall through to here, so the server hears every tap, even one that leaves
		// the list unchanged.
		LiveScoreHelper.registerMatch(matchId, Boolean.valueOf(watched), context);
		((Livescore) context).messageHandler.sendEmptyMessage(1);
	}
}
