/*
 * Comment screen for one news item. It reads the news id from the launching intent, settles the
 * user name, loads comments in the background, and wires up the like, dislike and send controls.
 * reloadComments lets other code run the same load again. newsId and commentField are public
 * fields.
 */
package com.valbevia.livescore3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;

import unnamed.CommentListAdapter;
import unnamed.CommentKeyListener;
import unnamed.DislikeNewsClickListener;
import unnamed.LikeNewsClickListener;
import unnamed.LoginPromptDialog;
import unnamed.SendCommentClickListener;

public class LivescoreComments extends Activity 
{
	private ListView commentList;
	private CommentListAdapter commentAdapter;
	
	private ImageButton likeButton;
	private ImageButton dislikeButton;
	private ImageButton commentButton;

    public AutoCompleteTextView commentField;
	
	private TextView headlineView;
	
	public int newsId;
	
	/**
	 * Asks the server on a thread of its own, so that the screen doesn't wait for it, and shows
	 * the answer on the UI thread.
	 */
	private void loadComments()
	{
		// Each call starts a new thread, so loads can overlap and whichever one finishes last sets
		// what is shown.
		new Thread(new Runnable()
		{
			public void run()
			{
				GetNewsCommentResult answer = null;
				try 
				{
					GetNewsCommentRequest request = new GetNewsCommentRequest();
					
					request.newsID = newsId;
					// The language is always sent as "en", whatever locale is saved.
					request.lang = "en";
					
					answer = Livescore.serviceClient.getNewsComment(request);
				} 
				catch (Exception e) 
				{	
					// No answer: shown below as a failed load.
				}
				// The answer is copied into a final local so the UI-thread Runnable can capture
				// it.
				final GetNewsCommentResult result = answer;
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						try 
						{
							// If the request failed, result is null, so this throws and the catch
							// shows the network error toast. A result with comments but no news
							// fills the list first and then fails at the headline, which also
							// shows the toast.
							commentAdapter.comments = result.commentList;
							commentAdapter.notifyDataSetChanged();
							
							headlineView.setText(result.news.newsTitle);
						} 
						catch (Exception e) 
						{	
							Livescore.networkErrorToast.show(); 
				     	}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Static entry point for re-running the background load on an existing comments screen.
	 */
	public static void reloadComments(LivescoreComments comments)
	{
		comments.loadComments();
	}
	
	@Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.comments);
        
    	// Without extras, getExtras returns null and onCreate throws. With extras but no NEWSID
    	// key, getInt yields 0.
    	newsId = getIntent().getExtras().getInt("NEWSID");
    	
    	SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		
		AccountManager accountManager = AccountManager.get(this); 
		Account account = null; 
		// Only the first Google-type account is used; with none, accountName stays empty.
		Account[] accounts = accountManager.getAccountsByType("com.google"); 
		
		if(accounts.length > 0)
			account = accounts[0]; 

		String accountName = "";
		if(account != null)
			accountName = account.name;
		
		// default user name is the local part of the first Google account
		String _str[] = accountName.split("@");
		// The default name is the text before the first @ in the account name. The saved
		// "username" preference overrides it when present.
		Livescore.userName = settings.getString("username", _str[0]);
		
		// A saved name that is empty falls back to the name taken from the account.
		if("".equals(Livescore.userName)){
			Livescore.userName = _str[0];
		}
		
		// The name anonymous opens LoginPromptDialog. onCreate does not wait for it, and loading
		// carries on underneath.
		if("anonymous".equals(Livescore.userName)){
			LoginPromptDialog loginDialog = new LoginPromptDialog(this);
			loginDialog.show();
		}
		
		commentAdapter = new CommentListAdapter(this, this);
		
		commentList = (ListView) findViewById (R.id.commentList);
		commentList.setAdapter(commentAdapter);
		commentList.setClickable(false);
		
		headlineView = (TextView) findViewById (R.id.newsHeadline);

		// The load can start before the buttons are looked up because it only uses commentAdapter
		// and headlineView, which are already assigned.
		loadComments();
		
		likeButton = (ImageButton) findViewById(R.id.likeBtn);
		likeButton.setImageResource(R.drawable.likebtn);
		likeButton.setOnClickListener(new LikeNewsClickListener(this));
		
		dislikeButton = (ImageButton) findViewById(R.id.dislikeBtn);
		dislikeButton.setImageResource(R.drawable.dislikebtn);
		dislikeButton.setOnClickListener(new DislikeNewsClickListener(this));

		commentButton = (ImageButton) findViewById(R.id.commentBtn);
		commentButton.setImageResource(R.drawable.commentbtn);
		commentButton.setOnClickListener(new SendCommentClickListener(this));
		
		commentField = (AutoCompleteTextView) findViewById(R.id.commentField);
		// Input is capped at 2000 characters, and the keyboard's action key is set to send.
		commentField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2000) });
		commentField.setImeOptions(EditorInfo.IME_ACTION_SEND);
		commentField.setOnKeyListener(new CommentKeyListener(this));
    }
}
