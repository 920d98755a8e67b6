/*
 * When a dialog button is pressed, starts an ACTION_VIEW intent for a fixed URI from the activity.
 * The button index is ignored, so every button bound to this listener does the same.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valbevia.livescore3.Livescore;

public final class UriViewClickListener implements DialogInterface.OnClickListener
{
    private Livescore livescore;
    private final Uri uri;
    
    public UriViewClickListener(final Livescore activity, final Uri anUri)
    {
        livescore = activity;
        uri = anUri;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		livescore.startActivity(intent);
    }
    
}
