/*
 * Home screen activity that sets the action bar logo and fills the menu grid from a
 * HomeMenuAdapter.
 */
package com.valbevia.livescore3;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.valbevia.livescore3.ui.ActionBar;

import unnamed.HomeMenuAdapter;

public class Home extends Activity
{	
	public Activity activity = this;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.home);
        
        ActionBar actionBar = (ActionBar) findViewById (R.id.homeActionbar);
        actionBar.setHomeLogo (R.drawable.title);
        
    	GridView grid = (GridView) findViewById (R.id.homegrid);
    	// HomeMenuAdapter receives this activity for both of its parameters.
    	grid.setAdapter (new HomeMenuAdapter (this, this));   
    }
}
