/*
 * Live wallpaper that draws a photo clock. ClockEngine reloads its settings from shared
 * preferences on every change and redraws through a handler tick aligned to the next second while
 * visible. Surface callbacks only record the size. drawFrame notices size changes, resizes the
 * renderer's bitmaps, rebuilds a cached copy of the photo cropped to cover the screen, and posts a
 * frame only on a new minute or, with the second hand shown, a new second. Each frame is the
 * background colour, then the cached photo, then the hands bitmap from the renderer.
 */
package com.velnelin.photoclocklw_7;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import app.clock.face.ClockDrawer;
import app.clock.face.ClockSettings;
import app.parcel.image.ImageLoader;
import app.parcel.account.ClockAnnouncer;

import java.util.Calendar;

public class WallpaperServiceMy extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	public class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener{
		/**
		 * The handler belongs to the thread that builds the engine, so every drawFrame run through
		 * drawRunnable happens on that thread's looper.
		 */
		public final Handler handler = new Handler();
		public final Runnable drawRunnable = new Runnable() {
			@Override
			public void run() {
				drawFrame();
			}
		};
		
		/**
		 * Set by a change to the photo or background colour keys and cleared by the next drawFrame
		 * that has a nonzero size.
		 */
		public boolean needsReload;
		public ClockSettings settings=new ClockSettings();
		public ClockDrawer clockRenderer=new ClockDrawer();
		/**
		 * lastSize is the size drawFrame last acted on and surfaceSize the size reported by
		 * callbacks; both start at 0x0, so nothing is drawn until onSurfaceChanged.
		 */
		public Point lastSize=new Point(), surfaceSize=new Point();
		public Bitmap cachedBitmap;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			settings.loadPreferences(getApplicationContext(), true);

			SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			preferences.registerOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			SharedPreferences preferences=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			preferences.unregisterOnSharedPreferenceChangeListener(this);
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			settings.loadPreferences(getApplicationContext(), true);
			// Only these two keys rebuild the cached photo; other keys just reload settings and
			// repaint the background.
			if (key.equals("image_update") || key.equals("color_back")) {
				needsReload=true;
			}
			clockRenderer.drawBackground(getApplicationContext(), settings);
			// lastMinute holds the last drawn minute. -1 never matches 0..59, so the next frame
			// redraws the dial.
			clockRenderer.lastMinute = -1;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				// Posting starts the loop, since drawFrame reschedules itself while visible;
				// removing the callback ends it.
				handler.post(drawRunnable);
			} else {
				handler.removeCallbacks(drawRunnable);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			surfaceSize.x = width;
			surfaceSize.y = height;
		}

		@Override
		public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
			super.onSurfaceRedrawNeeded(holder);

			handler.post(drawRunnable);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			// A zero size makes the next drawFrame record the change but skip resizing and drawing
			// until a real size arrives.
			surfaceSize.x = 0;
			surfaceSize.y = 0;

			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			super.onTouchEvent(event);

			// Only the first touch of a gesture triggers the announcer, not moves or releases.
			if (event.getAction()== MotionEvent.ACTION_DOWN) {
				ClockAnnouncer.maybeAnnounce(getApplicationContext(), settings);
			}
		}

		/**
		 * Synchronized because the size fields and lastMinute/lastSecond are also changed from the
		 * callbacks.
		 */
		public final synchronized void drawFrame() {
			if (lastSize.x!=surfaceSize.x || lastSize.y!=surfaceSize.y) {
				lastSize.x=surfaceSize.x;
				lastSize.y=surfaceSize.y;
				
				if (lastSize.x>0 && lastSize.y>0) {
					clockRenderer.resizeBitmaps(lastSize.x, lastSize.y);
					clockRenderer.drawBackground(getApplicationContext(), settings);
					updateCachedBitmap();
					// The resized surface needs a new frame, even when the bitmaps keep their size.
					clockRenderer.lastMinute = -1;
				}
			}
			
			if (lastSize.x>0 && lastSize.y>0) {
				if (needsReload) {
					needsReload = false;
					updateCachedBitmap();
				}

				// Redraw on a new minute, or every second while the second hand is shown
				boolean needDraw=false;
				Calendar cal=Calendar.getInstance();
				// A new minute also redraws the dial face; a new second alone only repaints the
				// hands.
				if (cal.get(Calendar.MINUTE)!=clockRenderer.lastMinute) {
					needDraw=true;
					clockRenderer.drawDialFace(clockRenderer.customFace, settings, false);
				} else if (settings.showSecondHand && cal.get(Calendar.SECOND)!=clockRenderer.lastSecond) {
					needDraw=true;
				}
				if (needDraw) {
					// Called for every frame that is drawn, so once a second while the second hand
					// is shown.
					ClockAnnouncer.announceEveryMinutes(getApplicationContext(), settings);
					
					// Recorded before locking the canvas, so a null canvas still counts this
					// minute and second as drawn.
					clockRenderer.lastMinute = cal.get(Calendar.MINUTE);
					clockRenderer.lastSecond = cal.get(Calendar.SECOND);

					Bitmap handsBitmap = clockRenderer.renderFrame(settings);
					SurfaceHolder holder = getSurfaceHolder();
					Canvas canvas = null;
					if (holder != null) {
						// Hardware canvases are used from API 26, software canvases before.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							canvas = holder.lockHardwareCanvas();
						} else {
							canvas = holder.lockCanvas();
						}
						if (canvas != null) {
							// Filling with the background colour first covers the screen when no
							// cached photo exists.
							canvas.drawColor(settings.backColor);
							if (cachedBitmap != null) {
								canvas.drawBitmap(cachedBitmap, 0, 0, null);
							}
							clockRenderer.drawOffsetBitmap(canvas, settings, handsBitmap);
							holder.unlockCanvasAndPost(canvas);
						}
					}
				}
			}

			// Dropping pending runs first keeps one tick queued even when onSurfaceRedrawNeeded
			// and the timer both post.
			handler.removeCallbacks(drawRunnable);
			if (isVisible()) {
				Calendar cal=Calendar.getInstance();
				// Delays to the next second boundary: at 5.300 seconds the wait is 700 ms.
				handler.postDelayed(drawRunnable, 1000-cal.get(Calendar.MILLISECOND));
			}
		}
		
		public final void updateCachedBitmap() {
			// A photo is cached only when its file exists and the surface has a size; otherwise
			// the cache is released.
			if (ImageLoader.getImageFile(getApplicationContext(), false).exists() && lastSize.x>0 && lastSize.y>0) {
				Bitmap bitmap=ImageLoader.load(getApplicationContext(), null, false);
				// A failed load keeps the previous cache.
				if (bitmap==null) {
					return;
				}
				
				try {
					// The cache is reused when its size matches the surface, else recycled and
					// recreated.
					if (cachedBitmap!=null && (cachedBitmap.getWidth()!=lastSize.x || cachedBitmap.getHeight()!=lastSize.y)) {
						cachedBitmap.recycle();
						cachedBitmap=null;
					}
					if (cachedBitmap==null) {
						cachedBitmap=Bitmap.createBitmap(lastSize.x, lastSize.y, Bitmap.Config.ARGB_8888);
					}
					Canvas canvas=new Canvas(cachedBitmap);
					Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
					
					// Centre crop: k1 and k2 are source pixels per screen pixel; for a 4000x3000
					// photo on 1080x1920, k1 is 3.70 and k2 is 1.5625, so the full height is kept
					// and the width is round(1080*1.5625) = 1688 starting at 1156.
					float k1=bitmap.getWidth()*1f/lastSize.x;
					float k2=bitmap.getHeight()*1f/lastSize.y;
					Rect rectSource=new Rect();
					if (k1 > k2) {
						rectSource.top=0;
						rectSource.bottom=bitmap.getHeight();
						int wAlign=Math.round(lastSize.x*k2);
						rectSource.left=(bitmap.getWidth()-wAlign)/2;
						rectSource.right=rectSource.left+wAlign;
					} else {
						rectSource.left=0;
						rectSource.right=bitmap.getWidth();
						int hAlign=Math.round(lastSize.y*k1);
						rectSource.top=(bitmap.getHeight()-hAlign)/2;
						rectSource.bottom=rectSource.top+hAlign;
					}
					// Clamping keeps the source rectangle inside the photo.
					rectSource.left=Math.max(rectSource.left, 0);
					rectSource.top=Math.max(rectSource.top, 0);
					rectSource.right=Math.min(rectSource.right, bitmap.getWidth());
					rectSource.bottom=Math.min(rectSource.bottom, bitmap.getHeight());
					
					RectF rectDest=new RectF(0, 0, lastSize.x, lastSize.y);
					canvas.drawBitmap(bitmap, rectSource, rectDest, paint);
					bitmap.recycle();
				} catch (OutOfMemoryError e) {
					if (cachedBitmap!=null) {
						cachedBitmap.recycle();
						cachedBitmap=null;
					}
				}
			} else {
				if (cachedBitmap!=null) {
					cachedBitmap.recycle();
					cachedBitmap=null;
				}
			}
		}
	}
}
