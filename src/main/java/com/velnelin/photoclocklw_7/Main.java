/*
 * The main clock screen, with an options menu for live wallpaper, pinning the newer widget, help,
 * full screen and rating, plus an ok button that opens the settings. It listens to the default
 * shared preferences from onCreate to onDestroy. On each change it reloads the clock settings and
 * redraws the background, so the clock shows the stored values. Returning from a wallpaper screen,
 * with request code 1, triggers an interstitial.
 */
package com.velnelin.photoclocklw_7;

import android.app.ActionBar;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import app.clock.face.ClockActivity;
import app.parcel.account.ClockAnnouncer;
import helper.AppHelper;

public class Main extends ClockActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.set_as_wallpaper: {
                Toast toast;
                if (ApplicationMy.hasLiveWallpaper) {
                    Intent intentCT;
                    // The first intent preselects this app's wallpaper service. If nothing can
                    // handle it, the general live wallpaper chooser is tried, and if that fails
                    // too, a toast asks the user to set the wallpaper by hand.
                    intentCT = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    if (intentCT.resolveActivity(getPackageManager()) != null) {
                        intentCT.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperServiceMy.class));
                        startActivityForResult(intentCT, 1);
                        return true;
                    } else {
                        intentCT = new Intent();
                        intentCT.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        if (intentCT.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intentCT, 1);
                            return true;
                        } else {
                            toast = Toast.makeText(this, "Upps! Set as live wallpaper manually.", Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    // Devices without live wallpaper support get a not-supported message.
                    toast = Toast.makeText(this, R.string.not_supported, Toast.LENGTH_LONG);
                }
                toast.show();
                return true;
            }
            case R.id.set_widget12: {
                // Pinning asks the launcher to add AppWidgetProvider12, with a callback broadcast
                // aimed at BroadcastReceiverPin. When pinning is unsupported, the item silently
                // does nothing.
                if(ApplicationMy.pinWidgetSupported) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                        appWidgetManager.requestPinAppWidget(
                                new ComponentName("com.velnelin.photoclocklw_7", AppWidgetProvider12.class.getName()),
                                null,
                                PendingIntent.getBroadcast(this, 0,
                                        new Intent(this, BroadcastReceiverPin.class),
                                        PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE));
                    }
                }
                return true;
            }
            case R.id.widget_help: {
                intent = new Intent(this, WidgetHelp.class);
                startActivity(intent);
                return true;
            }
            case R.id.full_screen: {
                intent = new Intent(this, AppFullScreen.class);
                startActivity(intent);
                return true;
            }
            case R.id.rate_us: {
                // Opens the store page; if no app can show it, a toast appears instead of a crash.
                Intent i = new Intent(Intent.ACTION_VIEW, AppHelper.storePage(this));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, ":(", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Settings are reloaded on every change so the view matches storage, but the background
        // image is reloaded only for the two keys that affect it.
        clockView.settings.loadPreferences(getApplicationContext(), clockView.alignMode);
        clockView.renderer.drawBackground(this, clockView.settings);
        updateWindowFlags();
        if (key.equals("image_update") || key.equals("color_back")) {
            loadBackgroundImage();
        }
        clockView.renderer.drawBackground(getApplicationContext(), clockView.settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used for both wallpaper intents above.
        if (requestCode == 1)
            ClockAnnouncer.showInterstitial(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok: {
                Intent intent = new Intent(this, PreferenceActivityMy.class);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main);
        // The layout is set first, then the ClockActivity setup runs, in the same order as the
        // other clock screens.
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The listener is registered here and removed in onDestroy, so it lives exactly as long as
        // the activity.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        ShareActionProvider actionProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
        // The shared text is the app name, a space and the store page address.
        actionProvider.setShareIntent(new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + AppHelper.storePage(this)));
        return true;
    }

    @Override
    public void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }
}
