/*
 * Composite view for one home-menu entry that inflates the myimagebtn layout and exposes its image
 * button, with setters for icon and label. The adapter fills icon, label and position on each
 * bind, and the click listener attached here reads the position back when tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevia.livescore3.Home;
import com.valbevia.livescore3.R;

public final class MenuButtonView extends RelativeLayout
{
    public ImageButton button;
    private LayoutInflater inflater;
    private TextView label;
    private RelativeLayout content;
    public int position;
    Home home;

    public MenuButtonView(Home home, Context context)
    {
        super(context);
        
        this.home = home;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.content = ((RelativeLayout)this.inflater.inflate(R.layout.myimagebtn, null));
        addView(this.content);
        this.button = ((ImageButton)this.content.findViewById(R.id.imgBtn));
        this.label = (TextView)this.content.findViewById(R.id.label);
        // Attached once at creation and holding this view, so a recycled view reports its updated
        // position.
        this.button.setOnClickListener(new MenuButtonClickListener(this));
    }

    public final void setIcon(Integer iconId)
    {
        this.button.setImageResource(iconId.intValue());
    }

    public final void setLabel(String text)
    {
        this.label.setText(text);
    }
}
