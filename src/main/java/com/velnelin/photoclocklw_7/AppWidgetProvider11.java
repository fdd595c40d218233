/*
 * Draws each classic clock widget as a dial bitmap plus an overlay layout chosen by the widget's
 * saved color index. For each id, onUpdate derives a pixel size from the host's options and shows
 * the one container in widget11 named for that size. It then builds the dial with ClockDrawer and
 * pushes the views. onAppWidgetOptionsChanged reruns this for one id after a resize. The color
 * index is the one ActivityWidgetConfig11 saves for each widget.
 */
package com.velnelin.photoclocklw_7;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;

public class AppWidgetProvider11 extends AppWidgetProvider {

    /**
     * One drawer is reused for every widget in a pass, and its backgroundImage is replaced before
     * each dial is drawn.
     */
    public ClockDrawer renderer = new ClockDrawer();

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

        for (int appWidgetId : appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int size = 0;
            if (options != null) {
                // Portrait uses min width and max height, and landscape uses max width and min
                // height; the smaller of the pair sets the side of the square.
                if (context.getResources().getBoolean(R.bool.is_port))
                    size = Math.min(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
                else
                    size = Math.min(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                            options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
            }

            // Example: 110 dp at density 2.625 gives 288.75, which rounds to 289. That stays above
            // the floor of 100, is cut to a multiple of ten to give 280, and passes the 1000 cap.
            // Missing options leave 0, which becomes 100.
            size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, context.getResources().getDisplayMetrics()));
            size = Math.max(100, size);
            size = Math.min(1000, (size / 10) * 10);

            ClockSettings s = new ClockSettings();
            s.loadPreferences(context, false);
            s.size = 100;
            int colorIndex = pref.getInt("color_index_widget" + appWidgetId, 0);
            s.handColor = ActivityWidgetConfig11.colorForIndex(colorIndex);

            RemoteViews views = new RemoteViews("com.velnelin.photoclocklw_7", R.layout.widget11);
            // The layout has one container per size from s_100 to s_1000 in steps of ten. All are
            // emptied and only the one matching this size is shown, so the rounded size always
            // names an existing container.
            for (int n = 100; n <= 1000; n += 10) {
                int l = context.getResources().getIdentifier("s_" + n, "id", context.getPackageName());
                views.removeAllViews(l);
                views.setViewVisibility(l, n == size ? View.VISIBLE : View.GONE);
            }
            RemoteViews body = new RemoteViews("com.velnelin.photoclocklw_7", R.layout.widget_body);
            views.addView(context.getResources().getIdentifier("s_" + size, "id", context.getPackageName()), body);

            // The overlay layout is looked up by name: "ac11_" followed by the color index, such
            // as ac11_1.
            int lid = context.getResources().getIdentifier("ac11_" + colorIndex, "layout", context.getPackageName());
            RemoteViews rv = new RemoteViews("com.velnelin.photoclocklw_7", lid);
            views.removeAllViews(R.id.container);
            views.addView(R.id.container, rv);

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // Tapping the dial opens the app's launcher activity.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.dial, pendingIntent);

            // If a bitmap cannot be allocated, the dial image is skipped but the rest of the views
            // are still pushed.
            try {
                Bitmap bitmapDial = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                renderer.backgroundImage = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                renderer.drawBackground(context, s);
                renderer.drawDialFace(bitmapDial, s, true);
                views.setImageViewBitmap(R.id.dial, bitmapDial);
            }
            catch (OutOfMemoryError ignored) {
            }

            // Exactly one of the two color layers is visible: ac_w for index 0 and ac_b for any
            // other index.
            views.setViewVisibility(R.id.ac_w, colorIndex == 0 ? View.VISIBLE : View.INVISIBLE);
            views.setViewVisibility(R.id.ac_b, colorIndex != 0 ? View.VISIBLE : View.INVISIBLE);

            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        onUpdate(context, appWidgetManager, new int[]{appWidgetId});
    }
}
