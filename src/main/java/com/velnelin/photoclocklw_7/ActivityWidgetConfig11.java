/*
 * Lets the user pick a white or black face for one clock widget before it is placed. onCreate
 * reads the widget id from the launching intent, tints two color swatches and loads the saved
 * choice into the inherited clockView settings. The toggle buttons change faceStyle and redraw
 * through updatePreview. The ok button saves the choice, returns the widget id and asks for the
 * widget to be redrawn. colorForIndex is shared with AppWidgetProvider11, which reads the same
 * per-widget preference key, so both sides must agree on what each index means.
 */
package com.velnelin.photoclocklw_7;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.yandex.mobile.ads.banner.BannerAdView;

import app.clock.face.ClockActivity;
import app.clock.face.ClockSettings;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class ActivityWidgetConfig11 extends ClockActivity {

    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Maps a face index to its hand color: 0 gives white, and every other value, including 1,
     * gives black.
     */
    public static int colorForIndex(int index) {
        return (index == 0) ? Color.WHITE : Color.BLACK;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so ClockActivity's own setup runs with these
        // views already present.
        setContentView(R.layout.widget_config_11);
        super.onCreate(savedInstanceState);

        ClockAnnouncer.loadBanner((BannerAdView) findViewById(R.id.yandex_view), true);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Finishing without setResult leaves the result as canceled, so the host does not keep
            // the widget.
            finish();
            return;
        }

        // Each swatch loads its own drawable so that each keeps its own SRC_IN filter, which
        // paints the shape's pixels in the solid color while keeping their alpha.
        Drawable drawable = getResources().getDrawable(R.drawable.solid_color);
        drawable.setColorFilter(new PorterDuffColorFilter(colorForIndex(0), PorterDuff.Mode.SRC_IN));
        ((ImageView) findViewById(R.id.iv0)).setImageDrawable(drawable);
        drawable = getResources().getDrawable(R.drawable.solid_color);
        drawable.setColorFilter(new PorterDuffColorFilter(colorForIndex(1), PorterDuff.Mode.SRC_IN));
        ((ImageView) findViewById(R.id.iv1)).setImageDrawable(drawable);

        clockView.settings.showSecondHand = false;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // The last saved choice is the default for a widget with no entry of its own; for widget
        // id 42 the per-widget key is "color_index_widget42".
        int def_color = pref.getInt("color_index_widget", 0);
        clockView.settings.faceStyle = pref.getInt("color_index_widget" + appWidgetId, def_color);

        updatePreview();

        AppHelper.showHintOnce(this, "hint_widget_restrictions");

        updatePreview();
    }

    public final void updatePreview() {
        ClockSettings settings = clockView.settings;
        // Hand color follows the face, so face 0 gives white hands and face 1 gives black ones.
        settings.handColor = colorForIndex(settings.faceStyle);
        ((ToggleButton) findViewById(R.id.tb0)).setChecked(clockView.settings.faceStyle == 0);
        ((ToggleButton) findViewById(R.id.tb1)).setChecked(clockView.settings.faceStyle != 0);
        clockView.settings.handStyle = -1;
        clockView.invalidate();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb0: {
                // The style change sits between captureBackground and fadeOutBackground, the same
                // way as in the other toggle.
                captureBackground();
                clockView.settings.faceStyle = 0;
                updatePreview();
                fadeOutBackground();
            }
            break;
            case R.id.tb1: {
                captureBackground();
                clockView.settings.faceStyle = 1;
                updatePreview();
                fadeOutBackground();
            }
            break;
            case R.id.ok: {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                // Both the shared default and this widget's own key are written, so the next new
                // widget starts with this choice.
                pref.edit()
                        .putInt("color_index_widget", clockView.settings.faceStyle)
                        .putInt("color_index_widget" + appWidgetId, clockView.settings.faceStyle)
                        .apply();
                Intent resultValue = new Intent();
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                // RESULT_OK with the widget id tells the host to keep the widget. The system sends
                // no update after a configuration activity, so updateWidgets is called to draw it
                // now.
                setResult(RESULT_OK, resultValue);
                AppHelper.updateWidgets(this, appWidgetId);
                ClockAnnouncer.showInterstitial(this);
                finish();
            }
            break;
        }
    }
}
