/*
 * Click handler that opens the Standing screen for the league most recently set through setLeague,
 * passing its rows as "Standing" and its name as "Title".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valbevia.livescore3.Standing;

import java.util.ArrayList;
import java.util.List;

public final class StandingClickListener implements View.OnClickListener
{
    private String title;
    private List items;
    private Context context;

    public StandingClickListener(Context ctx)
    {
        this.context = ctx;
    }

    public final void setLeague(String title, List items)
    {
        this.title = title;
        this.items = items;
    }

    public final void onClick(View view)
    {
        // setLeague must run first, or items is null; an empty list opens nothing.
        if (items.size() > 0)
        {
            Intent intent = new Intent(this.context, Standing.class);
            Bundle bundle = new Bundle();
            // The cast requires items to be an ArrayList.
            bundle.putParcelableArrayList("Standing", (ArrayList)this.items);
            bundle.putString("Title", this.title);
            intent.putExtras(bundle);
            this.context.startActivity(intent);
        }
    }
}
