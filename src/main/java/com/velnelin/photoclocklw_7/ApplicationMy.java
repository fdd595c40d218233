/*
 * At startup, sets up ads, speech and the drawer's minimum size. It also records device features
 * in static flags that Main and PreferenceActivityMy read.
 */
package com.velnelin.photoclocklw_7;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.pm.PackageManager;
import android.os.Build;

import app.clock.face.ClockDrawer;
import app.parcel.account.ClockAnnouncer;

public class ApplicationMy extends Application {

    public static boolean hasLiveWallpaper;
    public static boolean hasAppWidgets = true;
    public static boolean pinWidgetSupported;

    @Override
    public void onCreate() {
        super.onCreate();

        ClockAnnouncer.initAds(this);

        hasLiveWallpaper = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER);

        hasAppWidgets = getPackageManager().hasSystemFeature(PackageManager.FEATURE_APP_WIDGETS);
        // pinWidgetSupported is only queried on Android 12 or later with widget support, so on
        // other devices it stays false and Main's pin menu item does nothing.
        if(hasAppWidgets)
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AppWidgetManager instance = AppWidgetManager.getInstance(this);
                pinWidgetSupported = instance.isRequestPinAppWidgetSupported();
            }

        ClockAnnouncer.initTts(this);

        ClockDrawer.loadMinSize(this);
    }
}
