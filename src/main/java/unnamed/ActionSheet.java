/*
 * Collects MenuEntry objects through addEntry and builds the popup only when show is called. Each
 * entry becomes a white text line with its icon on the left and its listener attached, stacked in
 * a vertical dark-grey layout. That layout goes to the PopupController base as content, and the
 * popup drops below the anchor. Entries added after show do not appear until the next show.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup sheet below its anchor that lists its entries in the order they were added.
 */
public final class ActionSheet extends PopupController
{
	private final List<MenuEntry> entries = new ArrayList<MenuEntry>();

	public ActionSheet(View anchor)
	{
		super(anchor);
	}

	public final void addEntry(MenuEntry entry)
	{
		entries.add(entry);
	}

	public final void show()
	{
		LinearLayout list = new LinearLayout(anchor.getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.DKGRAY);
		// Lines keep insertion order; with no entries an empty popup is still shown.
		for (MenuEntry entry : entries)
		{
			TextView line = new TextView(anchor.getContext());
			line.setText(entry.title);
			line.setTextColor(Color.WHITE);
			line.setGravity(Gravity.CENTER_VERTICAL);
			line.setPadding(10, 10, 20, 10);
			line.setCompoundDrawablesWithIntrinsicBounds(entry.icon, null, null, null);
			line.setCompoundDrawablePadding(10);
			line.setOnClickListener(entry.listener);
			list.addView(line);
		}
		setContentView(list);
		setUpPopup();
		popupWindow.showAsDropDown(anchor);
	}
}
