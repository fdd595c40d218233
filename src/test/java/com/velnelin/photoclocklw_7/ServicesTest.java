/*
 * Drives the three long-running parts of the app: the live wallpaper engine, the daydream and the
 * floating clock service. Each test builds the service with Robolectric and calls its lifecycle
 * methods by hand in the order the system would. It then checks drawing, stored preferences and
 * speech; speech is read back through the shadow of the static text-to-speech engine in
 * `ClockAnnouncer`. The floating-clock test ends with the boot receiver, so that one flow covers
 * switching the clock on, using it, storing its place and restarting it.
 */
package com.velnelin.photoclocklw_7;

import static com.velnelin.photoclocklw_7.ClockScreensTest.draw;
import static com.velnelin.photoclocklw_7.ClockScreensTest.setup;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.idle;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Switch;

import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;

import com.android.internal.policy.PhoneWindow;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * The live wallpaper, the daydream and the floating clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {

    final Application app = RuntimeEnvironment.getApplication();

    static String spoken() {
        // Reads the last text given to the shared TTS engine. The tests set
        // `ClockAnnouncer.ttsReady` themselves so that speaking is attempted.
        return shadowOf(ClockAnnouncer.ttsEngine).getLastSpokenText();
    }

    @Test
    public void wallpaperCropsThePhotoDrawsTheClockAndSpeaksOnDoubleTap() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) photo.setPixel(x, y, Color.BLUE);
        // The `false` flag saves the photo as the background picture, the file the wallpaper
        // crops.
        ImageLoader.save(app, photo, false);

        WallpaperServiceMy service = Robolectric.setupService(WallpaperServiceMy.class);
        WallpaperServiceMy.ClockEngine engine = (WallpaperServiceMy.ClockEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // A square surface forces a crop of the wide photo; the face is sized from the shorter
        // side (100).
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 100, 100);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        engine.drawFrame();
        // A 200x100 photo on a 100x100 surface keeps its middle 100 columns: red, then blue.
        assertEquals(Color.RED, engine.cachedBitmap.getPixel(25, 50));
        assertEquals(Color.BLUE, engine.cachedBitmap.getPixel(75, 50));
        assertEquals(100, engine.clockRenderer.customFace.getWidth());
        int drawn = engine.clockRenderer.lastMinute;
        // The minute is read before and after drawing because it may roll over in between; either
        // value is accepted.
        assertTrue(drawn == minute || drawn == Calendar.getInstance().get(Calendar.MINUTE));

        // A resize within the minute that keeps the shorter side, second hand hidden, still draws.
        engine.settings.showSecondHand = false;
        engine.clockRenderer.customFace.eraseColor(Color.TRANSPARENT);
        // Same shorter side, so the face bitmap is not rebuilt (see `resizeBitmaps`). The frame
        // must still repaint the face that was just cleared.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 100, 120);
        engine.drawFrame();
        assertEquals(engine.settings.dialColor, engine.clockRenderer.customFace.getPixel(40, 60));

        // Changing a preference while the engine runs must reach its settings at once, made
        // opaque, and reset `lastMinute` so the next frame redraws.
        prefs().edit().putInt("color_dial", 0x123456).commit();
        assertEquals(0xff123456, engine.settings.dialColor);
        assertEquals(-1, engine.clockRenderer.lastMinute);

        ClockAnnouncer.ttsReady = true;
        // Speaking an empty string first sets up the shadow's last text, so the match below can
        // only pass on new speech.
        ClockAnnouncer.ttsEngine.speak("", 0, null);
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Two downs at the same place form the double tap that reads the time aloud.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(spoken().matches("\\d{1,2}:\\d\\d.*"));
        engine.onDestroy();
    }

    @Test
    public void daydreamShowsTheClockAtThePrefsBrightnessAndRedrawsWhileDreaming() {
        // Stored before the service is created, so the dream reads it when it attaches.
        prefs().edit().putBoolean("ss_high_brightness", false).commit();
        DreamServiceMy dream = Robolectric.setupService(DreamServiceMy.class);
        // Host plumbing: attaching a dream gives it a window, bright by default.
        PhoneWindow window = new PhoneWindow(dream);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setWindowManager(dream.getSystemService(WindowManager.class), null, null);
        window.getWindowManager().addView(window.getDecorView(), window.getAttributes());
        // The dream's own window field is filled by reflection because no real host attaches one
        // here.
        ReflectionHelpers.setField(dream, "mWindow", window);
        dream.onAttachedToWindow();
        // The preference is false, so the dream must clear the bright default it was given.
        assertFalse(dream.isScreenBright());
        assertTrue(dream.clockView.settings.hideMonth);

        idle();
        draw(dream.clockView);
        // After a draw with the dream not yet started, nothing is pending.
        assertFalse(dream.clockView.isDirty());
        dream.onDreamingStarted();
        idle();
        // Once dreaming starts, the scheduled redraw marks the clock dirty within a second of
        // looper time.
        assertTrue(dream.clockView.isDirty());
        dream.onDreamingStopped();
        draw(dream.clockView);
        idle();
        // After stopping, one draw leaves the view clean and no further redraw is scheduled.
        assertFalse(dream.clockView.isDirty());
    }

    @Test
    public void floatingClockStartsMovesResizesStoresItsPlaceAndComesBackAfterBoot() {
        // Overlay permission is granted first; otherwise the switch could not start the service.
        ShadowSettings.setCanDrawOverlays(true);
        SetTopmost settings = setup(SetTopmost.class);
        // The size bar stays disabled until the floating clock is switched on.
        assertFalse(settings.sizeSeekBar.isEnabled());
        ((Switch) settings.findViewById(R.id.on)).setChecked(true);
        assertTrue(prefs().getBoolean("topmost_on", false));
        assertTrue(settings.sizeSeekBar.isEnabled());
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ServiceTopmost service = Robolectric.setupService(ServiceTopmost.class);
        assertTrue(ServiceTopmost.running);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertNotNull(service.clockView.getParent());
        int size = service.layoutParams.width;
        // The clock starts at the right edge: x = screen width − its width.
        assertEquals(service.screenWidth - size, service.layoutParams.x);

        long now = SystemClock.uptimeMillis();
        service.clockView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        service.clockView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 130, 0));
        // The drag from (100, 100) to (60, 130) moves the window by −40 horizontally and +30
        // vertically.
        assertEquals(service.screenWidth - size - 40, service.layoutParams.x);
        assertEquals(30, service.layoutParams.y);

        settings.sizeSeekBar.setProgress(52);
        // The seek bar is offset by 48: progress 52 stores 100. The running window takes that size
        // in dp, converted to pixels with the screen density.
        assertEquals(100, prefs().getInt("topmost_size", 0));
        assertEquals(Math.round(100 * app.getResources().getDisplayMetrics().density), service.layoutParams.width);

        ClockAnnouncer.ttsReady = true;
        ClockAnnouncer.ttsEngine.speak("", 0, null);
        // The first UP ends the drag above. The following down–up–down within 100 ms steps forms a
        // double tap.
        int[] taps = { MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN };
        for (int i = 0; i < taps.length; i++) {
            service.clockView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100 * (i + 1), taps[i], 60, 130, 0));
        }
        assertTrue(spoken().matches("\\d{1,2}:\\d\\d.*"));

        service.onDestroy();
        assertFalse(ServiceTopmost.running);
        assertNull(service.clockView.getParent());
        // Destroying the service stores its last position so it can return to the same place.
        assertEquals(service.layoutParams.x, prefs().getInt("topmost_x", 0));
        assertEquals(30, prefs().getInt("topmost_y", 0));

        // With `topmost_on` still stored as true, boot starts the floating clock again.
        new BroadcastReceiverBoot().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
