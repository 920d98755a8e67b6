/*
 * Feeds a list view with news comments, each shown as a LivescoreCommentRow with the poster's
 * name, the text and an age such as 5 mins ago. getView turns the comment time into whole minutes,
 * hours or days and reuses a recycled row when one is passed in. The public comments list is read
 * directly by getCount, getItem and getView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevia.livescore.dto.NewsComment;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreCommentRow;
import com.valbevia.livescore3.LivescoreComments;
import com.valbevia.livescore3.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class CommentListAdapter extends BaseAdapter {

        /**
         * Raw list of NewsComment objects; getView casts each element, so anything else added here
         * fails at display time.
         */
        public List comments = new ArrayList();
        /**
         * Scratch values overwritten on every getView call; they hold no per-row state.
         */
        private View currentRow;
        private NewsComment currentComment;
        private Context context;

		public CommentListAdapter(LivescoreComments livescoreComments, Context context) {
			this.context = context;
		}

        public int getCount() {
            return comments.size();

        }

        public Object getItem(int position) {
            return comments.get(position);

        }

        public long getItemId(int position) {
            // The position doubles as the id, so an item's id changes when the list is reordered.
            return position;

        }

        public View getView(int position, View convertView, ViewGroup parent) {

            currentRow = convertView;
            currentComment = (NewsComment)comments.get(position);
            String timeText;
            Date dt = currentComment.commentTime;

            // Age in milliseconds against the device clock; zero or negative, a time in the
            // future, shows as 0 minutes.
            long diff = System.currentTimeMillis() - dt.getTime();
            if(diff<=0)
            {
                 timeText =  context.getResources().getString(R.string.min_ago,String.valueOf(0));
            }
            else if(diff<=1000*60*60)
            {
               // Whole minutes by truncating division, e.g. 150000 ms gives 2 and mins_ago; under
               // a minute gives 0 with the plural form, and exactly 3600000 ms still lands here as
               // 60 mins.
               if(String.valueOf(diff/(1000*60)).equalsIgnoreCase("1"))
               {
                    timeText =  context.getResources().getString(R.string.min_ago,String.valueOf(diff/(1000*60)));
               }
               else{
                    timeText =  context.getResources().getString(R.string.mins_ago,String.valueOf(diff/(1000*60)));     
               }
            }
            else if(diff<=1000*60*60*24)
            {
                // Hours up to 86400000 ms, 24 hours; a count of 1 picks the singular string, any
                // other the plural.
                if(String.valueOf(diff/(1000*60*60)).equalsIgnoreCase("1"))
                {
                     timeText =  context.getResources().getString(R.string.hour_ago,String.valueOf(diff/(1000*60*60)));
                }
                else{
                     timeText =  context.getResources().getString(R.string.hours_ago,String.valueOf(diff/(1000*60*60)));     
                }     
            }
            else{
                // Beyond 24 hours the age is in whole days, e.g. 36 hours gives 1 and day_ago.
                if(String.valueOf(diff/(1000*60*60*24)).equalsIgnoreCase("1"))
                {
                     timeText =  context.getResources().getString(R.string.day_ago,String.valueOf(diff/(1000*60*60*24)));
                }
                else{
                     timeText =  context.getResources().getString(R.string.days_ago,String.valueOf(diff/(1000*60*60*24)));     
                }        
            }

            // Keeps the text before the first separator; the stored name must contain it, as the
            // comment senders build it, or indexOf gives -1 and substring throws.
            String userName = currentComment.userName.substring(0, currentComment.userName.indexOf(Livescore.userSeparator));

            LivescoreCommentRow commentRow;
            
            // A null convertView means nothing to recycle, so a new row is built; otherwise the
            // passed view is cast to LivescoreCommentRow and its three fields overwritten.
            if(currentRow==null) {
                commentRow = new LivescoreCommentRow(context);    
            	commentRow.nameView.setText(userName);
                commentRow.bodyView.setText(currentComment.newsComment);
                commentRow.timeView.setText(timeText);
                currentRow = commentRow;
            } else {
                 ((LivescoreCommentRow)currentRow).nameView.setText(userName);
                 ((LivescoreCommentRow)currentRow).bodyView.setText(currentComment.newsComment);
                 ((LivescoreCommentRow)currentRow).timeView.setText(timeText);   
            }
   
	         return currentRow;
		}
	}
