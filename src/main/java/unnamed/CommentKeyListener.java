/*
 * Posts the typed comment on the open news item when Enter is pressed in a LivescoreComments
 * screen. It builds an AddNewsCommentRequest from the screen's newsId and text, sends it through
 * Livescore.serviceClient, then clears the field, shows a toast, reloads the comments and hides
 * the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreComments;
import com.valbevia.livescore3.R;

public final class CommentKeyListener implements View.OnKeyListener
{

	private final LivescoreComments context;

	public CommentKeyListener(LivescoreComments livescoreComments)
	{
		context = livescoreComments;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
		 // Only an Enter key-down with non-empty text is handled; the key-up and all other keys
		 // reach the false return so the field gets them. Whitespace-only text counts as
		 // non-empty.
		 if ((keyCode == KeyEvent.KEYCODE_ENTER) && 
				  (event.getAction() == KeyEvent.ACTION_DOWN) && !context.commentField.getText().toString().equalsIgnoreCase("")) {

					try{
				  	  AddNewsCommentRequest addNewsCommentRequest = new AddNewsCommentRequest();
				  	  addNewsCommentRequest.newsID = context.newsId;
				  	  // Sender is user name, separator and device id; CommentListAdapter shows
				  	  // only the part before the separator.
				  	  addNewsCommentRequest.userName = Livescore.userName+Livescore.userSeparator+Livescore.deviceId;
				  	  addNewsCommentRequest.newsComment = context.commentField.getText().toString();
				  	  // If this throws, the later steps are skipped, so the text stays in the
				  	  // field and only the network error toast appears.
				  	  Livescore.serviceClient.addNewsComment(addNewsCommentRequest);
				  	  context.commentField.setText("");
				  	  Toast.makeText(context, R.string.comment_sent, Toast.LENGTH_LONG).show();
				  	  LivescoreComments.reloadComments(context);
				  	  InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				  	  imm.hideSoftInputFromWindow(context.commentField.getWindowToken(), 0);
					} catch (Exception e) {
						Livescore.networkErrorToast.show(); 
					}
				    // True is returned even after a failure, so the Enter press is consumed either
				    // way.
				    return true;
				  }
				  return false;
	}

}
