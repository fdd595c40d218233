package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.velnelin.photoclocklw_7.AppWidgetProvider11;
import com.velnelin.photoclocklw_7.AppWidgetProvider12;

/**
 * App helpers: the store page, the widget refresh and the one-time hints.
 */
public final class AppHelper {

    /**
     * The app's page in the store.
     */
    public static Uri storePage(Context context) {
        return Uri.parse("market://details?id=" + context.getPackageName());
    }

    /**
     * Redraws the home-screen widgets through their own providers: 0 for every widget, another
     * number for that one widget.
     */
    public static void updateWidgets(Context context, int appWidgetId) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        for (AppWidgetProvider provider : new AppWidgetProvider[] { new AppWidgetProvider11(), new AppWidgetProvider12() }) {
            for (int id : manager.getAppWidgetIds(new ComponentName(context, provider.getClass()))) {
                if (appWidgetId == 0 || id == appWidgetId) {
                    provider.onUpdate(context, manager, new int[] { id });
                }
            }
        }
    }

    /**
     * Shows the string resource named key in a dialog, once: the prefs remember under the same key
     * that it was shown.
     */
    public static void showHintOnce(Activity activity, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(key, false)) {
            return;
        }
        prefs.edit().putBoolean(key, true).apply();
        int id = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
        new AlertDialog.Builder(activity)
                .setMessage(id)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
