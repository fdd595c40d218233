package com.velnelin.photoclocklw_7;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.WindowManager;

import compat.CompatHelper;

import task.UpdateTask;

import touch.ClockTouchListener;

import clock.ChannelSetup;
import clock.ClockGestureListener;
import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;
import clock.DoubleTapListener;
import clock.TimeChangeReceiver;

/**
 * The service that displays a movable, always on top clock widget.
 */
public class ServiceTopmost extends Service implements SharedPreferences.OnSharedPreferenceChangeListener {

	// Is the service running
	public static boolean running = false;
	// The handler.
	public final Handler handler = new Handler();
	// Receiver for screen on/off and time changes.
	public final TimeChangeReceiver timeChangeReceiver = new TimeChangeReceiver(this, 1);
	// Widget
	public ViewClock clockView;
	// Parameters for views.
	public WindowManager.LayoutParams layoutParams;
	// Screen dimensions.
	public int screenHeight, screenWidth;
	// Notification builder.
	public Notification.Builder notificationBuilder;
	// Last touch position
	public int lastTouchX, lastTouchY;
	// Window and gesture manager.
	public WindowManager windowManager;
	public GestureDetector gestureDetector;
	// Update task.
	public final UpdateTask updateTask = new UpdateTask(16, this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Start the topmost clock service.
	 * @param context The context.
	 */
	public static void startIfEnabled(Context context) {
		// Check widget status.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The service runs only while "topmost_on" is true; otherwise any running instance is
		// stopped.
		boolean enabled = preferences.getBoolean("topmost_on", false);
		// If disabled, stop the service and return.
		if (!enabled) {
			Intent intent = new Intent(context, ServiceTopmost.class);
			context.stopService(intent);
			return;
		}
		// Check if the service is already loaded.
		if (running) {
			// A second start request is ignored while this process reports a running instance.
			return;
		}
		// Cannot draw overlay, set enabled to false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && !Settings.canDrawOverlays(context)) {
			PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("topmost_on", false).apply();
			return;
		}
		// Run the service.
		Intent intent = new Intent(context, ServiceTopmost.class);
		// From API 26 the service is started in foreground mode and must call startForeground soon
		// after.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CompatHelper.startForegroundService(context, intent);
		} else {
			context.startService(intent);
		}
	}

	/** Make sure widget not off screen. */
	public void clampToScreen() {
		// The lower bound is applied first, so a window wider than the screen ends up with a
		// negative x. For example, screenWidth 1080 and width 200 allow x from 0 to 880.
		layoutParams.x = Math.max(0, layoutParams.x);
		layoutParams.y = Math.max(0, layoutParams.y);
		layoutParams.x = Math.min(screenWidth - layoutParams.width, layoutParams.x);
		layoutParams.y = Math.min(screenHeight - layoutParams.height, layoutParams.y);
	}

	@Override
	public void onCreate() {
		super.onCreate();  
		// Set service running.
		running = true;
		// Listen for preference changes.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
		// Set initial notification
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			ChannelSetup.prepare();
			NotificationChannel channel = CompatHelper.createChannel(getString(R.string.topmost_clock));
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this.
			((NotificationManager)this.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
			notificationBuilder = CompatHelper.createBuilder(this);
		} else {
			notificationBuilder = new Notification.Builder(this);
		}
		notificationBuilder.setContentText(getString(R.string.topmost_clock));
		// Make notification and start foreground service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Notification notification = notificationBuilder.build();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
				startForeground(5, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
			} else {
				startForeground(5, notification);
			}
		}

		// FLAG_NOT_FOCUSABLE lets key input and focus stay with the app underneath the clock.
		layoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT, 
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 
				PixelFormat.TRANSLUCENT);
		// Initialize screen dimensions and window manager.
		windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		// The screen size is read once here, and clampToScreen relies on these values.
		screenHeight = windowManager.getDefaultDisplay().getHeight();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		// Get parameters.
		ClockSettings clockSettings = new ClockSettings();
		clockSettings.loadPreferences(this, false);
		// Set topmost clock location and size.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = clockSettings.topmostX;
		layoutParams.y = clockSettings.topmostY;
		// Converts dp to pixels. For example, 64 dp at density 3.0 gives 192 px for both width and
		// height.
		int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, clockSettings.topmostSize, getResources().getDisplayMetrics()));
		layoutParams.width = size;
		layoutParams.height = size;
		// An x of -1 places the clock against the right edge. For example, 1080 - 192 gives 888.
		if (layoutParams.x == -1) {
			layoutParams.x = screenWidth - size;
		}
		clampToScreen();
		// Create and add widget to window manager.
		final ViewClock clockView = new ViewClock(this, null);
		// The view gets its own settings and renderer, separate from the settings used for
		// placement above.
		clockView.settings = new ClockSettings();
		clockView.renderer = new ClockDrawer();
		clockSettings = clockView.settings;
		clockSettings.loadPreferences(this, clockView.alignMode);
		this.clockView = clockView;
		// Set after load so this value overrides the one just loaded.
		clockSettings.size = 100;
		windowManager.addView(clockView, layoutParams);
		clockView.setOnTouchListener(new ClockTouchListener(1, this));
		// Register broadcast receiver for screen and time events.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			CompatHelper.registerReceiver(this, timeChangeReceiver, filter);
		} else {
			registerReceiver(timeChangeReceiver, filter);
		}
		// Initialize gesture detector.
		gestureDetector = new GestureDetector(getApplicationContext(), new ClockGestureListener(1, this));
		gestureDetector.setOnDoubleTapListener(new DoubleTapListener(1, this));
		// Start update task.
		handler.post(updateTask);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();  
		// Service not running any more.
		running = false;
		// Unregister broadcast receiver.
		unregisterReceiver(timeChangeReceiver);
		// Remove update task.
		handler.removeCallbacks(updateTask);
		// Stop listening for preference changes.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		// Store clock location.
		preferences.edit()
				.putInt("topmost_x", layoutParams.x)
				.putInt("topmost_y", layoutParams.y)
				.apply();
		// Remove the clock view.
		if (windowManager != null && clockView != null)
			windowManager.removeView(clockView);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {    		
		if (key.equals("topmost_size")) {
			// In case the topmost size setting has changed.
			int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, preferences.getInt("topmost_size", 64), getResources().getDisplayMetrics()));
			layoutParams.width = size;
			layoutParams.height = size;
			clampToScreen();
			windowManager.updateViewLayout(clockView, layoutParams);
		} else {
			// Reloading settings overwrites size, so it is set back to 100 before the renderer
			// updates.
			clockView.settings.loadPreferences(this, false);
			clockView.settings.size = 100;
			clockView.renderer.drawBackground(this, clockView.settings);
			// Resets lastMinute, as onDreamingStarted does, before invalidating the view.
			clockView.renderer.lastMinute = -1;
			clockView.invalidate();
		}
	}
}
