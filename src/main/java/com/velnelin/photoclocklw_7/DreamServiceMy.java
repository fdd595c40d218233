/*
 * Runs the clock as a non-interactive, full-screen screensaver. onAttachedToWindow sets up the
 * window, applies the ss_high_brightness preference and looks up the ViewClock. onDreamingStarted
 * then posts updateTask on handler, and onDreamingStopped removes it, so clockView must be set
 * before dreaming starts.
 */
package com.velnelin.photoclocklw_7;

import android.content.SharedPreferences;
import android.os.Handler;
import android.service.dreams.DreamService;

import task.UpdateTask;

public class DreamServiceMy extends DreamService {

	// The Widget.
	public ViewClock clockView;
	// The handler.
	public final Handler handler = new Handler();
	// The update task.
	public final UpdateTask updateTask = new UpdateTask(15, this);

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setInteractive(false);
		setFullscreen(true);
		setContentView(R.layout.dream_service);
		// Apply high brightness option.
		SharedPreferences preferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
		this.setScreenBright(preferences.getBoolean("ss_high_brightness", false));
		clockView = (ViewClock) findViewById(R.id.clock);
		clockView.settings.hideMonth = true;
	}

	@Override
	public void onDreamingStarted() {
		super.onDreamingStarted();
		// Reset the renderer state, then post the runnable.
		clockView.renderer.lastMinute = -1;
		handler.post(updateTask);
	}

	@Override
	public void onDreamingStopped() {
		// Removed before super, so no pending post of updateTask runs after dreaming stops.
		handler.removeCallbacks(updateTask);
		super.onDreamingStopped();
	}
}
