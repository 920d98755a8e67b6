/*
 * Background task that registers or unregisters one match under the saved registration id; its
 * parameters are the match id, a Boolean register flag and a Context.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.valbevia.livescore.dto.RegisterRequest;

public final class RegisterWatchListTask extends AsyncTask
{
    protected final Object doInBackground(Object[] params)
    {
        RegisterRequest request = new RegisterRequest();
        request.registerID = LiveScoreHelper.getRegistrationId((Context)params[2]);
        request.isRegister = (Boolean)params[1];
        request.watchMatchID = (String)params[0];

        LiveScoreHelper.register(request);

        return null;
    }
}
