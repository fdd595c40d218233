/*
 * Two check boxes toggle the second hand and the numbers on the clock preview. Each toggle writes
 * straight into clockView.settings between captureBackground and fadeOutBackground, so the preview
 * changes at once. OK saves both flags to the default preferences, updates the widgets, shows an
 * interstitial and finishes.
 */
package com.velnelin.photoclocklw_7;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class SetShow extends ClockActivity {

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                SharedPreferences.Editor editor = PreferenceManager
                        .getDefaultSharedPreferences(this.getApplicationContext())
                        .edit();

                // Both flags are saved together, and only from this button.
                editor.putBoolean("show_second_hand", clockView.settings.showSecondHand);
                editor.putBoolean("show_numbers", clockView.settings.showNumbers);
                editor.apply();

                // The preferences are applied in memory before this call, so the widgets read the
                // new flags.
                AppHelper.updateWidgets(this, 0);

                ClockAnnouncer.showInterstitial(this);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.set_show);
        super.onCreate(savedInstanceState);

        CheckBox showSecond = (CheckBox) findViewById(R.id.show_second_hand);
        // The stored state is set before the listener is attached, so the initial setChecked does
        // not run a capture and fade.
        showSecond.setChecked(clockView.settings.showSecondHand);
        showSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                captureBackground();
                clockView.settings.showSecondHand = isChecked;
                fadeOutBackground();
            }
        });

        CheckBox showNumbers = (CheckBox) findViewById(R.id.show_numbers);
        // Same order as above: state first, then the listener.
        showNumbers.setChecked(clockView.settings.showNumbers);
        showNumbers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                captureBackground();
                clockView.settings.showNumbers = isChecked;
                fadeOutBackground();
            }
        });
    }
}
