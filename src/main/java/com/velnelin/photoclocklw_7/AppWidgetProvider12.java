/*
 * Draws the second widget type, on Android 12 and later only, as four separate images: the dial,
 * the hour and minute hands, and an optional second hand. Each image is passed to the clock view
 * in widget12 through setIcon. updateWidget handles one id, onUpdate loops over all ids, and
 * onAppWidgetOptionsChanged redraws one widget after a resize. Whether a second hand is drawn
 * comes from the per-widget key that ActivityWidgetConfig12 writes.
 */
package com.velnelin.photoclocklw_7;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.RemoteViews;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;

public class AppWidgetProvider12 extends AppWidgetProvider {

    public ClockDrawer renderer = new ClockDrawer();

    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Below API 31 the method returns without touching the widget.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            return;

        int size = 0;
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        if (options != null) {
            if (context.getResources().getBoolean(R.bool.is_port))
                size = Math.min(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
            else
                size = Math.min(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
        }

        // This is the same dp-to-pixel step as in the classic widget, but the size is only floored
        // at 100, not rounded to ten or capped. A 0 from missing options also becomes 100.
        size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics()));
        size = Math.max(100, size);

        ClockSettings s = new ClockSettings();
        s.loadPreferences(context, false);
        s.size = 100;

        // Any OutOfMemoryError in this block skips updateAppWidget, so the widget keeps what it
        // showed before.
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // A widget with no saved key shows the second hand.
            boolean showSecondHand = pref.getBoolean("second_hand_widget" + appWidgetId, true);
            Icon sh = null;
            // When the second hand is hidden, the icon stays null, and setSecondHand receives that
            // null.
            if (showSecondHand) {
                Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                // The drawHands index chooses the hand: 2 feeds setSecondHand, 0 feeds setHourHand
                // and 1 feeds setMinuteHand below.
                renderer.drawHands(2, bm, s, true);
                sh = Icon.createWithBitmap(bm);
            }

            Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            renderer.drawHands(0, bm, s, true);
            Icon hh = Icon.createWithBitmap(bm);
            bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            renderer.drawHands(1, bm, s, true);
            Icon mh = Icon.createWithBitmap(bm);

            bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The drawer's backgroundImage is replaced with a blank bitmap of this size before
            // drawBackground and drawDialFace build the dial.
            renderer.backgroundImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            renderer.drawBackground(context, s);
            renderer.drawDialFace(bm, s, true);
            Icon dial = Icon.createWithBitmap(bm);

            RemoteViews views = new RemoteViews("com.velnelin.photoclocklw_7", R.layout.widget12);
            views.setIcon(R.id.clock, "setDial", dial);
            views.setIcon(R.id.clock, "setHourHand", hh);
            views.setIcon(R.id.clock, "setMinuteHand", mh);
            views.setIcon(R.id.clock, "setSecondHand", sh);

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
            // Tapping the clock opens the app's launcher activity.
            views.setOnClickPendingIntent(R.id.clock, pendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }catch (OutOfMemoryError ignored) {}
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        updateWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds)
            updateWidget(context, appWidgetManager, appWidgetId);
    }
}
