/*
 * Posts the comment typed on a LivescoreComments screen when its send button is tapped, the same
 * steps CommentKeyListener runs on Enter. Non-empty text becomes an AddNewsCommentRequest with the
 * screen's newsId and a name-separator-device-id sender; once sent, the field is cleared, a toast
 * shown, the comments reloaded and the keyboard hidden.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreComments;
import com.valbevia.livescore3.R;

public final class SendCommentClickListener implements View.OnClickListener
{

	private final LivescoreComments context;

	public SendCommentClickListener(LivescoreComments livescoreComments)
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

	        // Empty text does nothing; whitespace-only text still counts as text.
	        if(!context.commentField.getText().toString().equalsIgnoreCase(""))
	        {
	        	  AddNewsCommentRequest addNewsCommentRequest = new AddNewsCommentRequest();
	        	  addNewsCommentRequest.newsID = context.newsId;
	        	  addNewsCommentRequest.userName = Livescore.userName+Livescore.userSeparator+Livescore.deviceId;
	        	  addNewsCommentRequest.newsComment = context.commentField.getText().toString();
	        	  // If this throws, the field keeps its text for another try and only the network
	        	  // error toast shows.
	        	  Livescore.serviceClient.addNewsComment(addNewsCommentRequest);
	        	  context.commentField.setText("");
	        	  Toast.makeText(context, R.string.comment_sent, Toast.LENGTH_LONG).show();
	        	  LivescoreComments.reloadComments(context);
	        	  InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        	  imm.hideSoftInputFromWindow(context.commentField.getWindowToken(), 0);
	        }
      
		} catch (Exception e) {
			Livescore.networkErrorToast.show(); 
		}
	}
}
