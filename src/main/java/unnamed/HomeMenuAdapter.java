/*
 * Adapter for the home menu with six fixed entries, each an icon resource and a localized label
 * held in two parallel arrays by index. getView builds or reuses a MenuButtonView and stamps it
 * with its position, which the button's click listener later returns.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valbevia.livescore3.Home;
import com.valbevia.livescore3.R;

public final class HomeMenuAdapter extends BaseAdapter
{
    private Home home;
    private String[] labels;
    private Integer[] iconIds;
    private Context context;

    public HomeMenuAdapter(Home home, Context context)
    {
        super();
        // The order here must match the labels below, since index i pairs iconIds[i] with
        // labels[i].
        iconIds = new Integer[] { 
            R.drawable.clock_btn, R.drawable.drawer_btn, R.drawable.star_btn, 
            R.drawable.list_btn, R.drawable.news_btn, R.drawable.favorite};

        this.home = home;
        this.labels = new String [] { 
            home.getResources().getString(R.string.live_only),
            home.getResources().getString(R.string.off_live_only),
            home.getResources().getString(R.string.watch_list_only),
            home.getResources().getString(R.string.standing),
            home.getResources().getString(R.string.news),
            home.getResources().getString(R.string.fav) };
        
        this.context = context;
    }

    public final int getCount()
    {
        // The count comes from the icon array, so labels needs at least as many entries.
        return this.iconIds.length;
    }

    public final Object getItem(int position)
    {
        return null;
    }

    public final long getItemId(int position)
    {
        return 0L;
    }

    @SuppressWarnings("deprecation")
	public final View getView(int position, View convertView, ViewGroup parent)
    {
        MenuButtonView view = null;

        if (convertView == null)
        {
            // Padding and scale type are set only on new views, and a recycled view keeps the
            // values from its creation.
            view = new MenuButtonView(this.home, this.context);
            view.button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setPadding(10, 10, 10, 10);
        }
        else
        {
            view = (MenuButtonView)convertView;
        }

        view.setIcon(iconIds[position]);
        view.setLabel(labels[position]);
        view.button.setBackgroundDrawable(null);
        // Set on every bind because a recycled view may have been shown at another position.
        view.position = position;

        return view;
    }
}
