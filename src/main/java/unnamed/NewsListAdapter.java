/*
 * List adapter that turns ResultNews items into LivescoreNewsRow views showing the title, like and
 * dislike counts, provider image, a content click handler and the news age. newsDate has no year,
 * so the age is found by prefixing the current year, parsing the result with the UTC date format
 * and sorting the elapsed time into minutes, hours or days. A new row is built when the list view
 * has none to recycle; otherwise the recycled row is refilled.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbevia.livescore.dto.ResultNews;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.LivescoreNewsRow;
import com.valbevia.livescore3.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class NewsListAdapter extends BaseAdapter
{
	private Context context;
	private ResultNews currentItem;
	private View currentView;
    public List items;
    private Livescore livescore;
    
    public NewsListAdapter(Livescore livescore, Context context)
    {
        items = new ArrayList();
        this.livescore = livescore;
        this.context = context;
    }

    private View getNewsRowView(int position, View view)
    {
    	// The shared calendar is set to now only to supply the current year for the date string.
    	Livescore.calendar.setTimeInMillis(System.currentTimeMillis());
    	currentView = view;
    	currentItem = (ResultNews)items.get(position);
    	// The current year goes in front of newsDate so that the UTC format can parse it.
    	String dateString = Livescore.calendar.get(Calendar.YEAR) + " " + currentItem.newsDate;
    	String timeAgo;
    	// show the news age relative to now, or the raw date if it cannot be parsed
    	try
    	{
    	Date date = Livescore.getUtcDateFormat(livescore).parse(dateString);
    	long elapsed = System.currentTimeMillis() - date.getTime();
    	// A date in the future, or exactly now, is shown as zero minutes ago using the singular
    	// string.
    	if(elapsed <= 0L)
    	{
    		timeAgo = context.getResources().getString(R.string.min_ago, String.valueOf(0));
    	} else
    	if(elapsed <= DateUtils.HOUR_IN_MILLIS)
    	{
    		// Up to and including one hour, whole minutes are shown, truncated: 150000 ms gives 2
    		// mins, and 30000 ms gives 0 with the plural string, since only the exact text 1 takes
    		// the singular; exactly 3600000 ms gives 60 mins.
    		if(String.valueOf(elapsed / DateUtils.MINUTE_IN_MILLIS).equalsIgnoreCase("1"))
    			timeAgo = context.getResources().getString(R.string.min_ago, String.valueOf(elapsed / DateUtils.MINUTE_IN_MILLIS));
    		else
    			timeAgo = context.getResources().getString(R.string.mins_ago, String.valueOf(elapsed / DateUtils.MINUTE_IN_MILLIS));
    	} else
    	if(elapsed <= DateUtils.DAY_IN_MILLIS)
    	{
    		// For example, 5400000 ms gives 1 hour ago with the singular string.
    		if(String.valueOf(elapsed / DateUtils.HOUR_IN_MILLIS).equalsIgnoreCase("1"))
    			timeAgo = context.getResources().getString(R.string.hour_ago, String.valueOf(elapsed / DateUtils.HOUR_IN_MILLIS));
    		else
    			timeAgo = context.getResources().getString(R.string.hours_ago, String.valueOf(elapsed / DateUtils.HOUR_IN_MILLIS));
    	} else
    	if(String.valueOf(elapsed / DateUtils.DAY_IN_MILLIS).equalsIgnoreCase("1"))
    		timeAgo = context.getResources().getString(R.string.day_ago, String.valueOf(elapsed / DateUtils.DAY_IN_MILLIS));
    	else
    		timeAgo = context.getResources().getString(R.string.days_ago, String.valueOf(elapsed / DateUtils.DAY_IN_MILLIS));
    	}
    	catch (ParseException e)
    	{
    		timeAgo = currentItem.newsDate;
    	}
    	
    	if(currentView == null)
        {
        	LivescoreNewsRow row = new LivescoreNewsRow(context);
        	// Only new rows are registered for the context menu; a recycled row was registered
        	// when it was created.
        	livescore.registerForContextMenu(row);
        	row.newsId = currentItem.newsID;
        	row.titleView.setText(currentItem.newsTitle);
        	row.likeCountView.setText(String.valueOf(currentItem.likeCount));
        	row.dislikeCountView.setText(String.valueOf(currentItem.dislikeCount));
        	row.dateView.setText(timeAgo);
        	row.setMyOnClickListener(currentItem.newsContent);
        	row.setProviderImg(currentItem.newsCat);
        	currentView = row;
        	return currentView;
        }
        
			((LivescoreNewsRow)currentView).newsId = currentItem.newsID;
        	((LivescoreNewsRow)currentView).titleView.setText(currentItem.newsTitle);
        	((LivescoreNewsRow)currentView).dateView.setText(timeAgo);
        	((LivescoreNewsRow)currentView).likeCountView.setText(String.valueOf(currentItem.likeCount));
        	((LivescoreNewsRow)currentView).dislikeCountView.setText(String.valueOf(currentItem.dislikeCount));
        	((LivescoreNewsRow)currentView).setMyOnClickListener(currentItem.newsContent);
        	((LivescoreNewsRow)currentView).setProviderImg(currentItem.newsCat);
        	// Recycled views are cast to LivescoreNewsRow, so they must have come from this
        	// adapter.
        	return currentView;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Delegates to getNewsRowView; item ids are list positions.
     */
    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        return getNewsRowView(position, view);
    }
}
