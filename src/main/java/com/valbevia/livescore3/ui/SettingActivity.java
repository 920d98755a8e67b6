/*
 * Shows the preferences from R.layout.setting, stored in "MyPrefsFile", the same file where
 * FavoriteTeamSettingActivity saves favourites. It also adds an entry to the last category that
 * opens the league filter by intent action. That entry is enabled only while Livescore.countries
 * is loaded, and this is checked again on each resume.
 */
package com.valbevia.livescore3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.valbevia.livescore3.Livescore;
import com.valbevia.livescore3.R;

public class SettingActivity extends PreferenceActivity {

    private PreferenceScreen rootScreen;
    private  PreferenceScreen filterScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file name has to be set before the preferences are inflated so that they bind to
        // "MyPrefsFile".
        getPreferenceManager().setSharedPreferencesName("MyPrefsFile");
        addPreferencesFromResource(R.layout.setting);
        rootScreen = getPreferenceScreen();
        // the filter entry goes into the category at the last position
        PreferenceCategory categoryOther = (PreferenceCategory) rootScreen.getPreference(rootScreen.getPreferenceCount()-1);
        filterScreen = getPreferenceManager().createPreferenceScreen(this);

        filterScreen.setIntent(new Intent().setAction("com.valbevia.livescore3.ui.FilterActivity"));
        filterScreen.setTitle(R.string.league_filter);
        filterScreen.setSummary(R.string.summary_filter);
        categoryOther.addPreference(filterScreen);

        filterScreen.setEnabled(Livescore.countries!=null);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Countries may finish loading while this screen is in the background, so the entry's
        // enabled state is refreshed here.
        filterScreen.setEnabled(Livescore.countries!=null);
    }


}
