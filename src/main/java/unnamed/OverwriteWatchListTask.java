/*
 * Background task that sends the whole watch list in one overwrite request under the saved
 * registration id. The parameters are the list of match id strings, a Long overwrite type and a
 * Context, in that order.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.valbevia.livescore.dto.OverwriteRegisterRequest;

import java.util.Iterator;
import java.util.List;

public final class OverwriteWatchListTask extends AsyncTask
{
    protected final Object doInBackground(Object[] params)
    {
        List watchList = (List)params[0];

        StringBuilder sb = new StringBuilder();

        for (Iterator it = watchList.iterator(); it.hasNext(); )
        {
            String str = (String)it.next();
            sb.append(str);
            sb.append("###");
        }

        OverwriteRegisterRequest request = new OverwriteRegisterRequest();
        request.registerID = LiveScoreHelper.getRegistrationId((Context)params[2]);
        request.overwriteType = (Long)params[1];

        if (sb.length() > 0) {
            // Drops the trailing "###", so ["12","34"] becomes "12###34"; an empty list leaves
            // watchMatchID unset.
            request.watchMatchID = sb.substring(0, sb.length() - 3);
        }

        LiveScoreHelper.overwriteRegister(request);

        return null;
    }
}
