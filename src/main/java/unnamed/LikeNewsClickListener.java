/*
 * Sends a like for the open news item: a LikeNewsRequest with like 2, the screen's newsId and a
 * name-separator-device-id sender, posted through Livescore.serviceClient.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreComments;
import com.valbevia.livescore3.R;

public final class LikeNewsClickListener implements View.OnClickListener
{

	private final LivescoreComments context;

	public LikeNewsClickListener(LivescoreComments livescoreComments)
	{
		context = livescoreComments;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view)
	{
	    try {
    		LikeNewsRequest likeNewsRequest = new LikeNewsRequest();    
    		// 2 is the like value; DislikeNewsClickListener sends 1 in the same request type.
    		likeNewsRequest.like = 2;
    	    likeNewsRequest.newsId = context.newsId;
    	    likeNewsRequest.username = Livescore.userName+Livescore.userSeparator+Livescore.deviceId;
    		// Any exception skips the confirmation toast and shows the network error toast
    		// instead.
    		Livescore.serviceClient.likeNews(likeNewsRequest);
    		Toast.makeText(context, R.string.you_like_this_news, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Livescore.networkErrorToast.show(); 
		}
	}
}
