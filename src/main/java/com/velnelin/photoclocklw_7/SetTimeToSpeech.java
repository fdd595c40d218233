/*
 * Sets up spoken time announcements with an interval spinner and a double-tap check box. The
 * spinner labels come from the time_interval string array. Every entry after the first is parsed
 * as a number of minutes and gets the first letter of the minutes string appended. The first entry
 * keeps its text and has value 0. OK saves the selected interval and the double-tap flag. The menu
 * opens the system text-to-speech settings or speaks the time as a test.
 */
package com.velnelin.photoclocklw_7;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;

@SuppressWarnings("deprecation")
public class SetTimeToSpeech extends ClockActivity {

    /**
     * Parallel to intervalValues: the same index gives a spinner label and its minute value.
     */
    public String[] intervalLabels;
    public int[] intervalValues;
    public Spinner intervalSpinner;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(this.getApplicationContext())
                        .edit();

                // Maps the spinner position to its minute value through the parallel array. For
                // example, an entry "30" is saved as 30.
                editor.putInt("tts_by_interval",
                        intervalValues[intervalSpinner.getSelectedItemPosition()])
                      .putBoolean("tts_double_tap", clockView.settings.ttsDoubleTap)
                      .apply();

                ClockAnnouncer.showInterstitial(this);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_time_to_speech);
        super.onCreate(savedInstanceState);

        intervalLabels = getResources().getStringArray(R.array.time_interval);
        // A new int array is zero-filled, so index 0, which is never parsed, keeps the value 0.
        intervalValues = new int[intervalLabels.length];

        String minutesLabel = getString(R.string.minutes);
        // This guard avoids substring throwing on an empty string; an empty minutes string leaves
        // the suffix as just a space and a dot.
        if (minutesLabel.length() > 0) {
            minutesLabel = minutesLabel.substring(0, 1);
        }

        // Stays 0, the first entry, when no value matches the stored interval.
        int intervalSelected = 0;

        for (int i = 0; i < intervalLabels.length; i++) {
            // 0 skip
            if (i != 0) {
                // Each entry after the first must be a plain integer, or parseInt throws. For
                // example, "30" gives value 30 and, with a minutes string starting with m, the
                // label "30 m.".
                intervalValues[i] = Integer.parseInt(intervalLabels[i]);
                intervalLabels[i] = intervalLabels[i] + " " + minutesLabel + ".";
            }

            // choose correct selected
            if (intervalValues[i] == clockView.settings.ttsInterval) {
                intervalSelected = i;
            }
        }

        intervalSpinner = (Spinner) findViewById(R.id.interval);

        ArrayAdapter<String> intervalAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, intervalLabels);
        intervalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        intervalSpinner.setAdapter(intervalAdapter);
        intervalSpinner.setSelection(intervalSelected); // restore saved value

        CheckBox byDoubleTap = (CheckBox) findViewById(R.id.by_double_tap);
        byDoubleTap.setChecked(clockView.settings.ttsDoubleTap);
        byDoubleTap.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory setting changes here; it reaches the preferences when OK is
                // pressed.
                clockView.settings.ttsDoubleTap = isChecked;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.tts, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.settings:
                Intent settingsIntent = new Intent();
                settingsIntent.setAction("com.android.settings.TTS_SETTINGS");
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Starts the settings screen only if some activity handles the action, which
                // avoids ActivityNotFoundException on devices without one.
                if (settingsIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(settingsIntent);
                }
                break;

            case R.id.test:
                ClockAnnouncer.speakTime(this);
                break;
        }

        // Returns the superclass result rather than true for the handled items.
        return super.onOptionsItemSelected(item);
    }

}
