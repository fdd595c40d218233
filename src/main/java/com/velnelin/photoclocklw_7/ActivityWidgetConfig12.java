/*
 * Lets the user choose whether one clock widget shows a second hand. The widget id comes from the
 * extras of the launching intent. The saved choice is loaded into the inherited clockView
 * settings, and the check box edits it live. The ok button stores the choice under the keys
 * AppWidgetProvider12 reads, returns the id and asks for a redraw.
 */
package com.velnelin.photoclocklw_7;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.yandex.mobile.ads.banner.BannerAdView;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class ActivityWidgetConfig12 extends ClockActivity {

    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.widget_config_12);
        super.onCreate(savedInstanceState);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // With no id, the activity calls the interstitial, closes at once and never loads the
            // banner.
            ClockAnnouncer.showInterstitial(this);
            finish();
            return;
        }

        ClockAnnouncer.loadBanner((BannerAdView) findViewById(R.id.yandex_view), true);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The last saved choice, or true if there is none, is the default for a widget with no key
        // of its own, such as "second_hand_widget7" for id 7.
        boolean def_hand = pref.getBoolean("second_hand_widget_def", true);
        clockView.settings.showSecondHand = pref.getBoolean("second_hand_widget" + appWidgetId, def_hand);

        CheckBox cb = (CheckBox)findViewById(R.id.show_second_hand);
        cb.setChecked(clockView.settings.showSecondHand);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The setting changes between captureBackground and fadeOutBackground so that the
                // preview moves to the new state.
                captureBackground();
                clockView.settings.showSecondHand = isChecked;
                fadeOutBackground();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Storing both keys makes this choice the default for the next widget as well.
                pref.edit()
                        .putBoolean("second_hand_widget_def", clockView.settings.showSecondHand)
                        .putBoolean("second_hand_widget" + appWidgetId, clockView.settings.showSecondHand)
                        .apply();
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // RESULT_OK plus the id tells a host that launched this screen to keep the widget.
                // updateWidgets draws it, since no update arrives on its own.
                setResult(RESULT_OK, resultValue);
                AppHelper.updateWidgets(this, appWidgetId);
                ClockAnnouncer.showInterstitial(this);
                finish();
            }
            break;
        }
    }
}
