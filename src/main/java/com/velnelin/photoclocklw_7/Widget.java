/*
 * Keeps home-screen clock widgets current by rendering one shared dial bitmap and pushing it into
 * each widget's RemoteViews. When the first widget is enabled, a repeating AlarmManager alarm
 * sends the update_all_widgets broadcast every second. onReceive then visits every widget id of
 * this provider, and updateWidget redraws a widget only when the current minute differs from the
 * one stored for it. Static fields keep the dial bitmap, the loaded settings and the click intent
 * between calls, and any preference change clears ini.logo to force a reload and a redraw.
 */
package com.velnelin.photoclocklw_7;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import java.util.Calendar;

public class Widget extends AppWidgetProvider implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * An instance field, so each Widget object registers itself as a listener the first time it
	 * receives a broadcast.
	 */
	boolean listener_registered;
	final String UPDATE_ALL_WIDGETS = "update_all_widgets";

	static int size_base;
	static Bitmap dial_widget;
	static PendingIntent pi;
	static Ini ini = new Ini();

	/**
	 * Does no drawing itself; widgets are drawn only when the update_all_widgets broadcast
	 * arrives.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		if (!listener_registered) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
			sp.registerOnSharedPreferenceChangeListener(this);
			listener_registered = true;
		}

		if (intent.getAction().equalsIgnoreCase(UPDATE_ALL_WIDGETS)) {
			ComponentName thisAppWidget = new ComponentName(context.getPackageName(), getClass().getName());
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			int[] ids = appWidgetManager.getAppWidgetIds(thisAppWidget);
			for (int appWidgetID : ids) {
				updateWidget(context, appWidgetManager, appWidgetID);
			}
		}
	}

	public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetID) {
		Calendar calendar = Calendar.getInstance();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Stored per widget id, for example under the key last_min7 for widget 7; -1 means the
		// widget has never been drawn.
		int last_min = sp.getInt("last_min" + appWidgetID, -1);

		// A missing bitmap or logo forces a redraw even within the same minute.
		if (dial_widget == null || ini.logo == null) {
			last_min = -1;
		}

		if (last_min != calendar.get(Calendar.MINUTE)) {
			if (dial_widget == null) {
				DisplayMetrics dm = context.getResources().getDisplayMetrics();
				size_base = Math.min(dm.widthPixels, dm.heightPixels);
				// The side length is made odd, so a 1080x1920 screen gives 1081.
				if ((size_base & 1) == 0)
					size_base += 1;
				dial_widget = Bitmap.createBitmap(size_base, size_base, Bitmap.Config.ARGB_8888);
			}

			// After a file error, reading the settings is retried only while
			// open_file_error_counter is below 3.
			if (ini.file_error && ini.open_file_error_counter < 3) {
				ini.Get(sp, context);
			}

			// onSharedPreferenceChanged clears ini.logo, so any settings change causes a reload
			// here.
			if (ini.logo == null) {
				ini.Get(sp, context);
			}

			// Every widget is drawn into the same static bitmap, so all of them share one size and
			// one set of settings.
			DrawClock.DrawDial(context, dial_widget, ini);
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);

			views.setImageViewBitmap(R.id.clock, dial_widget);

			if (pi == null) {
				pi = android.app.PendingIntent.getActivity(context, 0, new Intent(context, Main.class), 0);
			}
			views.setOnClickPendingIntent(R.id.clock, pi);
			appWidgetManager.updateAppWidget(appWidgetID, views);

			SharedPreferences.Editor editor = sp.edit();
			// Because the minute is saved only after the update, later ticks within the same
			// minute skip the redraw.
			editor.putInt("last_min" + appWidgetID, calendar.get(Calendar.MINUTE));
			editor.commit();
		}
	}

	/**
	 * onEnabled and onDisabled build the same action, component and request code 0, so the cancel
	 * matches the alarm that was set.
	 */
	private PendingIntent CreateWidgetUpdateIntent(Context context) {
		Intent intent = new Intent(context, Widget.class);
		intent.setAction(UPDATE_ALL_WIDGETS);
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
		// The period is in milliseconds, and RTC alarms do not wake the device.
		int ADVANCED_TICKS = 1000;
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), ADVANCED_TICKS, CreateWidgetUpdateIntent(context));
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
		alarmManager.cancel(CreateWidgetUpdateIntent(context));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		ini.logo = null;
	}

}
