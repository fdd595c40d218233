/*
 * Full-screen photo clock screen that redraws its ViewClock once per second while the activity is
 * started. onStart resets the renderer's lastMinute and posts tickRunnable, and each tick
 * announces the time, queues the next tick at the following whole second and redraws. onStop
 * removes the pending tick. Clock settings travel through the saved-instance Bundle, and the
 * keep-screen-on window flag follows them. captureBackground copies the current clock drawing into
 * the overlay image, and fadeOutBackground fades that overlay out over 750 ms, so calling them in
 * that order lets the old picture fade over the redrawn clock.
 */
package app.clock.face;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;

import com.velnelin.photoclocklw_7.R;
import com.velnelin.photoclocklw_7.ViewClock;

import java.io.File;
import java.util.Calendar;

public class ClockActivity extends Activity {

    public ViewClock clockView;
    public ImageView background;
    /**
     * Snapshot of the clock shown in the overlay; it is recycled before each new capture.
     */
    public Bitmap cachedBitmap;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so ticks
     * run on the UI thread.
     */
    public Handler handler = new Handler();
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any queued tick so only one stays pending, even after onStart posts while a
            // tick is already queued.
            handler.removeCallbacks(tickRunnable);
            ClockAnnouncer.announceEveryMinutes(ClockActivity.this, clockView.settings);
            // Waits until the next whole second: at 250 ms into the current second the delay is
            // 750 ms, and at 0 ms it is a full 1000 ms.
            long millisTillTick = 1000 - Calendar.getInstance().get(Calendar.MILLISECOND);
            handler.postDelayed(tickRunnable, millisTillTick);
            clockView.redrawOnTick();
        }
    };

    public void fadeOutBackground() {
        // Uses the same lastMinute reset that onStart does, followed by a redraw.
        clockView.renderer.lastMinute = -1;
        clockView.invalidate();
        // Without an overlay the clock still redraws but nothing fades.
        if (background != null) {
            Animation animation1 = new AlphaAnimation(1.0F, 0.0F);
            animation1.setInterpolator(new LinearInterpolator());
            animation1.setDuration(750L);
            // FadeListener makes the overlay visible when the fade starts and hides it when it
            // ends.
            animation1.setAnimationListener(new FadeListener(this));
            background.startAnimation(animation1);
        }
    }

    public void onStop() {
        super.onStop();
        handler.removeCallbacks(tickRunnable);
    }



    public void captureBackground() {
        if (background != null) {
            // The old snapshot's pixels are freed before allocating a new one, and the field is
            // cleared so no recycled bitmap stays referenced if the size check below fails.
            if (cachedBitmap != null) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
            // Bitmap.createBitmap rejects a zero width or height, so no capture happens before the
            // clock view has been laid out.
            if (clockView.getWidth() > 0 && clockView.getHeight() > 0) {
                cachedBitmap = Bitmap.createBitmap(clockView.getWidth(), clockView.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cachedBitmap);
                clockView.draw(canvas);
                background.setBackgroundDrawable(new BitmapDrawable(getResources(), cachedBitmap));
            }
        }
    }

    /**
     * Sets FLAG_KEEP_SCREEN_ON to follow the keepScreenOn setting.
     */
    public void updateWindowFlags() {
        if (clockView.settings.keepScreenOn) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void loadBackgroundImage() {

        ImageView iv = (ImageView) findViewById(R.id.iv_back);
        if (iv != null) {
            String path = "";
            iv.setImageURI(Uri.parse(path));
            // The background color from settings shows through whenever no image file is set
            // below.
            iv.setBackgroundColor(clockView.settings.backColor);
            File backPath = ImageLoader.getImageFile(ClockActivity.this, false);
            // The image is shown only when ImageLoader's file exists on disk.
            if (backPath.exists()) {
                iv.setImageURI(Uri.fromFile(backPath));
                iv.invalidate();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.clockView = (ViewClock) findViewById(R.id.clock);

        // Settings are restored from the Bundle only when this activity is not the root of its
        // task.
        if (!isTaskRoot()) {
            clockView.settings.restoreState(savedInstanceState);
        }

        background = (ImageView) findViewById(R.id.anim);

        clockView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap on the clock asks ClockAnnouncer to announce, using the application
                // context.
                ClockAnnouncer.maybeAnnounce(getApplicationContext(), clockView.settings);
            }
        });

        loadBackgroundImage();
        updateWindowFlags();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the state that onCreate reads back through restoreState.
        clockView.settings.saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        clockView.renderer.lastMinute = -1;
        // The first tick runs at the next loop pass and then aligns itself to second boundaries.
        handler.post(tickRunnable);
    }
}
