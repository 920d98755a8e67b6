/*
 * Shows the shared Livescore watch list as a sorted multiple-choice list with every entry checked,
 * and lets listeners save it back. When saveWatchList runs, it removes unchecked entries from the
 * list. It then writes the rest to shared preferences as one separator-joined string and sets a
 * flag in a second preferences file to mark the filter as updated. The clear button doubles as a
 * select-all toggle, and its label and the selectAll flag follow whether any row is checked.
 * Static accessors give the click listeners in another package access to the private list view and
 * toggle state.
 */
package com.valbevia.livescore3.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

import unnamed.ClearClickListener;
import unnamed.ItemClickListener;
import unnamed.OkClickListener;

public class WatchListActivity extends Activity {
	
	private ListView listView;
	private Button okButton;
	private Button clearButton;
    private ArrayAdapter adapter; 
    private Boolean selectAll = false;
	
    /**
     * Rebuilds the adapter from a sorted copy of the watch list and checks every row, so unchecked
     * choices are reset each time it runs; it runs from both onStart and onResume.
     */
    private void refreshList() {
    	String[] list_array = {};
    	String[] array = Livescore.watchList.toArray(list_array);
    	java.util.Arrays.sort(array);
    	adapter = new ArrayAdapter(this,
                android.R.layout.simple_list_item_multiple_choice, array);
    	listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    	listView.setAdapter(adapter);
    	
    	for (int i = 0; i < array.length; i++) {
    		listView.setItemChecked(i, true);
    	}
    	
    	updateToggleButton();
    }
    
	public static void saveWatchList(WatchListActivity activity) {
	   	// Positions whose value is false were unchecked; because the adapter holds its own sorted
	   	// copy, removing items from the watch list does not shift the positions read here.
	   	SparseBooleanArray checked = activity.listView.getCheckedItemPositions();
    	int size = checked.size();

    	// remove from watch list
    	for (int i = 0; i < size; i++) {
    		boolean isChecked = checked.valueAt(i);
    		if (! isChecked) {
    			String item = (String) activity.listView.getItemAtPosition(checked.keyAt(i));
    			Livescore.watchList.remove(item);
    		}
    	}
    	
    	// save to shared preference
    	SharedPreferences settings = activity.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        
        StringBuilder sb = new StringBuilder();
        // The separator goes before every item, so two items A and B give separator, A, separator,
        // B, and an empty list stores an empty string.
        for (int i = 0; i < Livescore.watchList.size(); i++) {
            sb.append(Livescore.watchListSeparator);
            sb.append(Livescore.watchList.get(i));
        }
        String watchListString = sb.toString();
        editor.putString("watchListString", watchListString);
        editor.commit();
        
        // notify filter changed
    	SharedPreferences prefs = activity.getSharedPreferences("filterUpdated", 0);
        SharedPreferences.Editor editor2 = prefs.edit();
        editor2.putBoolean("updated", true);
        editor2.commit();
	}
	
	public static ListView getListView(WatchListActivity activity) {
		return activity.listView;
	}
	
	private void updateToggleButton() {
    	SparseBooleanArray checked = listView.getCheckedItemPositions();
    	int size = checked.size();
    	
    	boolean hasItem = false;
    	for (int i = 0; i < size; i++) {
    		boolean isChecked = checked.valueAt(i);
    		if (isChecked) {
    			hasItem = true;
    		}
    	}
    	
    	// With nothing checked the button offers select all; otherwise it offers clear.
    	if (hasItem) {
    		selectAll = false;
    		clearButton.setText(R.string.clear);
    	} else {
    		selectAll = true;
    		clearButton.setText(R.string.select_all);
    	}
	}
	
	public static Boolean getSelectAll(WatchListActivity activity) {
		return activity.selectAll;
	}
	
	public static void refreshToggleButton(WatchListActivity activity) {
		activity.updateToggleButton();
	}
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.watchlist);  
          
          listView = (ListView) this.findViewById(R.id.watchListView);
          okButton = (Button) findViewById(R.id.watchListokbtn);
          clearButton= (Button) findViewById(R.id.watchListClearbtn);
          
          okButton.setOnClickListener(new OkClickListener(this));
          clearButton.setOnClickListener(new ClearClickListener(this));
          
          listView.setOnItemClickListener(new ItemClickListener(this));
   } 
    
    @Override  
    protected void onPause() {  
          super.onPause();  
    } 
    
    @Override  
    protected void onResume() {  
          super.onResume();  
          refreshList();
    }
    
    @Override  
    protected void onStart() {  
          super.onStart();  
          refreshList();
    } 
}
