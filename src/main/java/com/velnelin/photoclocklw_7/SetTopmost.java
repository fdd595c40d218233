package com.velnelin.photoclocklw_7;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;

import helper.ActivityHelper;

import app.clock.face.ClockSettings;
import clock.SizeChangeListener;
import clock.SwitchListener;

/**
 * Activity for the topmost clock setting.
 * It provides a switch for turning on or off the widget.
 * And a SeekBar for resizing the clock.
 */
public class SetTopmost extends Activity {

	// The switch and SeekBar.
	public Switch onSwitch;
	public SeekBar sizeSeekBar;
    public static final int DEFAULT_STATE = 0;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set the layout.
    	setContentView(R.layout.set_topmost);
		ActivityHelper.setup(this, false);
    	// Get clock parameters.
    	ClockSettings clockSettings = new ClockSettings();
    	clockSettings.loadPreferences(this, false);
    	// Set state of the Switch.
		onSwitch = (Switch) findViewById(R.id.on);
		onSwitch.setChecked(clockSettings.topmostOn);
		onSwitch.setOnCheckedChangeListener(new SwitchListener(this, 1));
		// Set size of the SeekBar.
		sizeSeekBar = (SeekBar) findViewById(R.id.size);
		// Progress 0 to 208 stands for sizes 48 to 256. For example, a size of 64 is shown as
		// progress 16.
		sizeSeekBar.setMax(208);
		sizeSeekBar.setProgress(clockSettings.topmostSize - 48);
		sizeSeekBar.setOnSeekBarChangeListener(new SizeChangeListener(this, 1));
		// The size controls are enabled only while the switch is on.
		sizeSeekBar.setEnabled(onSwitch.isChecked());
		findViewById(R.id.tv_size).setEnabled(onSwitch.isChecked());
    	// Set home as up.
        ActionBar actionBar = this.getActionBar();
        if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
        	actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Disable menu.
        return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
    		case android.R.id.home: {
    			// If the home button is clicked, finish the activity.
    			finish();
    			break;
    		}
    		default:
    			return super.onOptionsItemSelected(item);
    	}
        // Reached only for the home item, marking it handled.
        return true;
    }
}
