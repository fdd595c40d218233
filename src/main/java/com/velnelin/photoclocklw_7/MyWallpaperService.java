/*
 * Live wallpaper engine that redraws the clock about once a second while visible. drawRunnable
 * first reschedules itself through iteration() and then calls draw(). draw() rebuilds the shared
 * static dial bitmap only when the minute differs from last_min; otherwise it just paints the
 * background, the cached dial and the optional second hand. A preference change reloads the shared
 * Main.ini settings and resets last_min to -1, which forces the next frame to rebuild the dial.
 */
package com.velnelin.photoclocklw_7;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Calendar;

public class MyWallpaperService extends WallpaperService {
	/**
	 * Static, so every engine shares one dial bitmap. It is created on the first draw at
	 * Main.ini.size_base and reused after that.
	 */
	static Bitmap dial=null;

	@Override
	public Engine onCreateEngine() {
		return new MyWallpaperServiceEngine();
	}

	public class MyWallpaperServiceEngine extends Engine
		implements SharedPreferences.OnSharedPreferenceChangeListener {

		private boolean visible=true;
		private final Handler handler=new Handler();
		/**
		 * -1 means no dial has been drawn yet; it forces a rebuild and skips the unchanged-minute
		 * shortcut.
		 */
		private int last_min=-1;

		public MyWallpaperServiceEngine() {
		}
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			//get preferences
            SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this.getApplicationContext());
            // Must be paired with the unregister call in onDestroy, or the engine keeps receiving
            // changes.
            sp.registerOnSharedPreferenceChangeListener(this);
        }
		
		@Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
		{
			Main.ini.Get(sharedPreferences, MyWallpaperService.this.getApplicationContext());
			// Resetting the minute makes the next draw rebuild the dial with the new settings.
			last_min=-1;
		}
		
		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawRunnable);
			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this.getApplicationContext());
			sp.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				// Draws right away; drawRunnable keeps the one-second cycle going after that.
				handler.post(drawRunnable);
			} else {
				handler.removeCallbacks(drawRunnable);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			this.visible = true;
			// Schedules the next tick and then draws the first frame without waiting a second.
			iteration();
			draw();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// With visible false, iteration() stops scheduling further ticks.
			this.visible = false;
			handler.removeCallbacks(drawRunnable);
		}

		
    /**
     * Schedules the next tick before drawing, so the one-second period starts before the drawing
     * work does.
     */
    private final Runnable drawRunnable = new Runnable() {
        public void run() {
            iteration();
            draw();
        }
    };		
		
	void draw() {
		Calendar calendar=Calendar.getInstance();
	  //don't redraw dial when seconds are hidden and the minute is unchanged
	  if(!Main.ini.show_seconds && last_min!=-1)
	  {
        // Returns before locking the canvas, so the surface keeps its last frame.
        if(calendar.get(Calendar.MINUTE)==last_min)
			return;
	  }
      
	  final SurfaceHolder holder = this.getSurfaceHolder();
      Canvas canvas = null;
      try {
        canvas=holder.lockCanvas();
        if (canvas != null) {         
			//loading bitmap and settings
			int size_base=0;
			// A null logo is taken to mean the settings have not been loaded yet.
			if(Main.ini.logo==null)
			{
				SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this.getApplicationContext());
				Main.ini.Get(sp,MyWallpaperService.this.getApplicationContext());
			}
			
			//create dial bitmap
			if(dial==null)
        	{
                size_base=Main.ini.size_base;
                dial=Bitmap.createBitmap(size_base, size_base, Bitmap.Config.ARGB_8888);                              
            }
			// Rebuilds the dial once per minute, or at once after last_min was reset.
			if(calendar.get(Calendar.MINUTE)!=last_min)
			{
				//try reload bitmap if read file error
				if(Main.ini.file_error)
				{
					// Rereads the settings only while open_file_error_counter is below 3.
					if(Main.ini.open_file_error_counter<3)
					{
						SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(MyWallpaperService.this.getApplicationContext());
						Main.ini.Get(sp,MyWallpaperService.this.getApplicationContext());
					}
				}
				last_min=calendar.get(Calendar.MINUTE);
				DrawClock.DrawDial(MyWallpaperService.this.getApplicationContext(), dial, Main.ini);
			}
						
	        //clear canvas
	        canvas.drawColor(Main.ini.color_back);
	        
	        //draw dial
	        DrawClock.DrawBack(canvas, dial);
	        
	        //draw second hand
	        if(Main.ini.show_seconds)
	        	 DrawClock.DrawSecondHand(canvas, Main.ini.GetClockSize(), Main.ini.color_second_hand);
	        
        }
      } finally {
        // Posts the frame only if the lock succeeded; the finally block unlocks even when drawing
        // throws.
        if (canvas != null)
          holder.unlockCanvasAndPost(canvas);
      }
	}

	
    protected void iteration() {
        // Removing first keeps at most one pending tick, even when several callers trigger a
        // reschedule.
        this.handler.removeCallbacks(this.drawRunnable);
        if (visible) {            
            this.handler.postDelayed(this.drawRunnable, 1000);
        }
    }

	}

}
