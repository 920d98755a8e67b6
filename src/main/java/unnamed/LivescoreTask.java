/*
 * Wraps the activity's static watch-list load in a Runnable so it can be handed to anything that
 * runs Runnables.
 */
package unnamed;

import com.valbevia.livescore3.Livescore;

public final class LivescoreTask implements Runnable
{
    private Livescore livescore;
    
    public LivescoreTask(final Livescore activity)
    {
        livescore = activity;
    }
    
    @Override
    public final void run()
    {
        Livescore.loadWatchList(livescore);
    }
    
}
