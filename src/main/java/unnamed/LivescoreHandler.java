/*
 * Handler on the creating thread's looper that maps message codes to actions on the Livescore
 * activity. Code 1 asks for a refresh when idle, and 2 starts the league, news and standing load
 * tasks. Codes 5 and 6 show and hide the action bar progress bar, and 7 shows the network error
 * toast. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valbevia.livescore3.Livescore;

public final class LivescoreHandler extends Handler
{
    private Livescore activity;

    public LivescoreHandler(Livescore activity) {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                Livescore.refreshIfIdle(this.activity);
                break;
            case 2:
                new LeagueLoadTask(this.activity).execute();
                new NewsLoadTask(this.activity).execute();
                new StandingLoadTask(this.activity).execute();
                break;
            case 5:
                Livescore.getActionBar(this.activity).setProgressBarVisibility(View.VISIBLE);
                break;
            case 6:
                Livescore.getActionBar(this.activity).setProgressBarVisibility(View.INVISIBLE);
                break;
            case 7:
                // A failure to show the toast is swallowed.
                try { Livescore.networkErrorToast.show(); } catch (Exception ex) { }
                break;
        }
    }
}
