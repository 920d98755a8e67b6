/*
 * Lets the user choose which countries' leagues are shown, keeping one checkbox per country in the
 * "filterPrefs" preferences. loadCountryList takes each distinct country from Livescore.countries
 * and fills a sorted multiple-choice list. Each row is ticked from the stored preference, with the
 * country's defaultShow as the fallback. The click listeners use the static accessors to read the
 * list and refresh the clear button. saveFilter stores every row's state and then sets an
 * "updated" flag in a separate preferences file.
 */
package com.valbevia.livescore3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.valbevia.livescore.dto.League5;
import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.FilterConfirmClickListener;
import unnamed.FilterItemClickListener;
import unnamed.FilterSelectAllClickListener;

public class FilterActivity extends Activity{
	private ListView listView;
	private Button okButton;
	private Button clearButton;
	private ArrayAdapter adapter;
	/**
	 * Both maps are keyed by country name and rebuilt on each load. The flag map gives the
	 * preference key used for that country.
	 */
	private HashMap defaultShowByCountry;
	private HashMap flagByCountry;
	private Boolean allSelected = false;

	private void loadCountryList() {
		// The result stays RESULT_CANCELED unless something later replaces it.
		setResult(RESULT_CANCELED);

		SharedPreferences settings = getSharedPreferences("filterPrefs", Context.MODE_PRIVATE);

		int n = Livescore.countries.size();

		defaultShowByCountry = new HashMap();

		flagByCountry = new HashMap();

		List countryList = new ArrayList();

		for (int i = 0; i < n; i++) {
			String flag = ((League5) Livescore.countries.get(i)).flag;
			String countryName = ((League5) Livescore.countries.get(i)).country;
			flag = Livescore.toTitleCase(flag);

			// if this country had not been covered and set the default
			// checkbox
			if (!countryList.contains(countryName)) {
				countryList.add(countryName);

				defaultShowByCountry.put(countryName, ((League5) Livescore.countries.get(i)).defaultShow);

				flagByCountry.put(countryName, flag);

			}
		}
		String[] values = (String[]) countryList.toArray(new String[] {});
		Arrays.sort(values);

		adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, values);

		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(adapter);

		// loop the list to check item
		for (int pos = 0; pos < values.length; pos++)
			listView.setItemChecked(pos,
					settings.getBoolean((String) flagByCountry.get(values[pos]), (Boolean) defaultShowByCountry.get(values[pos])));

		updateClearButton();
	}

	public static void saveFilter(FilterActivity activity) {
		// We need an Editor object to make preference changes.
		SharedPreferences settings = activity.getSharedPreferences("filterPrefs", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		SparseBooleanArray sba = activity.listView.getCheckedItemPositions();
		// store the checked state of every item in the list
		for (int pos = 0; pos < activity.listView.getCount(); pos++) {
			// Rows are matched to keys through their country name. Countries that share a flag
			// also share one stored boolean.
			editor.putBoolean((String) activity.flagByCountry.get((String) activity.listView.getItemAtPosition(pos)), sba.get(pos));
		}

		// Commit the edits!
		editor.commit();

		// The "updated" flag in its own file tells other readers that the filter has changed since
		// they last looked.
		SharedPreferences settingUpdatedFlag = activity.getSharedPreferences("filterUpdated", Context.MODE_PRIVATE);
		SharedPreferences.Editor editorUpdatedFlag = settingUpdatedFlag.edit();

		editorUpdatedFlag.putBoolean("updated", true);
		editorUpdatedFlag.commit();

	}

	public static ListView getListView(FilterActivity activity) {
		return activity.listView;
	}

	public static Boolean getAllSelected(FilterActivity activity) {
		return activity.allSelected;
	}

	public static void refreshClearButton(FilterActivity activity) {
		activity.updateClearButton();
	}

	private void updateClearButton() {
		SparseBooleanArray sba = listView.getCheckedItemPositions();

		boolean has = false;
		// loop the list to check item
		for (int pos = 0; pos < sba.size(); pos++)
			has = has || sba.valueAt(pos);

		if (has) {

			allSelected = false;
			clearButton.setText(R.string.clear);
		} else {
			allSelected = true;
			clearButton.setText(R.string.select_all);
		}
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.filter);

		listView = (ListView) this.findViewById(R.id.filterListView);
		listView.setFastScrollEnabled(true);
		okButton = (Button) findViewById(R.id.filterokbtm);
		clearButton = (Button) findViewById(R.id.filterClearbtm);
		okButton.setOnClickListener(new FilterConfirmClickListener(this));
		clearButton.setOnClickListener(new FilterSelectAllClickListener(this));

		listView.setOnItemClickListener(new FilterItemClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// onStart and onResume both reload, so a fresh start builds the list twice and the second
		// pass replaces the first.
		loadCountryList();
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadCountryList();
	}
}
