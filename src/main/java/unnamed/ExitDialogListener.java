/*
 * Dialog click listener that finishes the given Livescore activity whichever dialog button is
 * pressed, ignoring the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.valbevia.livescore3.Livescore;

public final class ExitDialogListener implements DialogInterface.OnClickListener
{
	private Livescore livescore;
	
	public ExitDialogListener(final Livescore livescore)
	{
		this.livescore = livescore;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		livescore.finish();
	}
}
