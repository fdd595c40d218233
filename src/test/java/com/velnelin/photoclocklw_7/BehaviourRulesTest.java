/*
 * Robolectric tests that drive the real classes through their static state and check the results
 * on shadows. The speech tests share ClockAnnouncer's static engine, so quietSpeech resets its
 * flags and empties the last spoken text before each test. spoke() then tells whether anything was
 * said since that reset. The prefs, looper idling and photo fixture come from SettingsScreensTest,
 * and setup and draw come from ClockScreensTest.
 */
package com.velnelin.photoclocklw_7;

import static com.velnelin.photoclocklw_7.ClockScreensTest.draw;
import static com.velnelin.photoclocklw_7.ClockScreensTest.setup;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.idle;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.offerPhoto;
import static com.velnelin.photoclocklw_7.SettingsScreensTest.prefs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.clock.face.ClockSettings;
import app.clock.face.SpeechInitListener;
import app.parcel.account.ClockAnnouncer;
import app.parcel.image.ImageLoader;

import clock.TimeChangeReceiver;

import helper.AppHelper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules behind speech, the speech screen, the floating clock's service, the image store and
 * the widget refresh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BehaviourRulesTest {

    /**
     * The Robolectric application, used as the Context for the static helpers.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void quietSpeech() {
        ClockAnnouncer.ttsReady = true;
        ClockAnnouncer.pendingAnnounce = false;
        ClockAnnouncer.lastAnnounceTime = 0;
        // Speaking an empty string leaves the shadow's last spoken text empty, which spoke() reads
        // as silence.
        ClockAnnouncer.ttsEngine.speak("", 0, null);
    }

    static boolean spoke() {
        return !shadowOf(ClockAnnouncer.ttsEngine).getLastSpokenText().isEmpty();
    }

    @Test
    public void doubleTapSpeaksOnlyWithin300msAndWhenItIsOn() {
        ClockSettings settings = new ClockSettings();
        settings.ttsDoubleTap = true;
        // The first call only records its time and says nothing. The second call, made right after
        // it, speaks.
        ClockAnnouncer.maybeAnnounce(app, settings);
        assertFalse(spoke());
        ClockAnnouncer.maybeAnnounce(app, settings);
        assertTrue(spoke());

        quietSpeech();
        // With a 400 ms gap the call falls outside the 300 ms window, so nothing is spoken.
        ClockAnnouncer.lastAnnounceTime = System.currentTimeMillis() - 400;
        ClockAnnouncer.maybeAnnounce(app, settings);
        assertFalse(spoke());

        // With the option off nothing is spoken, whatever the timing.
        settings.ttsDoubleTap = false;
        ClockAnnouncer.maybeAnnounce(app, settings);
        assertFalse(spoke());
    }

    @Test
    public void speechWaitsForTheEngineAndIntervalsSpeakOnTheirMinute() {
        // While the engine is not ready, speakTime only sets pendingAnnounce. The init callback
        // with status 0, which means success, then speaks the announcement it was holding.
        ClockAnnouncer.ttsReady = false;
        ClockAnnouncer.speakTime(app);
        assertFalse(spoke());
        assertTrue(ClockAnnouncer.pendingAnnounce);
        new SpeechInitListener(app).onInit(0);
        assertTrue(spoke());

        ClockSettings settings = new ClockSettings();
        quietSpeech();
        // An interval of 0 means off, and nothing is spoken.
        settings.ttsInterval = 0;
        ClockAnnouncer.announceEveryMinutes(app, settings);
        assertFalse(spoke());
        settings.ttsInterval = 1;
        // The second is read before and after the call, and the check runs only when both readings
        // agree. That way a tick between them cannot change the outcome. A one-minute interval
        // must speak exactly when the second is 0.
        int second = Calendar.getInstance().get(Calendar.SECOND);
        ClockAnnouncer.announceEveryMinutes(app, settings);
        if (second == Calendar.getInstance().get(Calendar.SECOND)) {
            assertEquals(second == 0, spoke());
        }
    }

    @Test
    public void speechScreenLabelsValuesAndSelection() {
        // The labels and the minutes sit in parallel arrays: index 2 is labelled 5 m. and holds 5.
        SetTimeToSpeech speech = setup(SetTimeToSpeech.class);
        assertEquals("Off", speech.intervalLabels[0]);
        assertEquals("5 m.", speech.intervalLabels[2]);
        assertArrayEquals(new int[] { 0, 1, 5, 10, 15, 30, 60 }, speech.intervalValues);
        assertEquals(0, speech.intervalSpinner.getSelectedItemPosition());
        // A stored 60 selects index 6. A value missing from the list, such as 7, falls back to
        // index 0, which is Off.
        prefs().edit().putInt("tts_by_interval", 60).commit();
        assertEquals(6, setup(SetTimeToSpeech.class).intervalSpinner.getSelectedItemPosition());
        prefs().edit().putInt("tts_by_interval", 7).commit();
        assertEquals(0, setup(SetTimeToSpeech.class).intervalSpinner.getSelectedItemPosition());
    }

    @Test
    public void startIfEnabledStopsStartsOrDropsTheSwitch() {
        // With topmost_on unset, the call asks for the service to stop.
        ServiceTopmost.running = false;
        ServiceTopmost.startIfEnabled(app);
        assertEquals(ServiceTopmost.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // When the switch is on but overlays are not allowed, nothing starts and the stored switch
        // is turned off again.
        prefs().edit().putBoolean("topmost_on", true).commit();
        ServiceTopmost.startIfEnabled(app);
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(prefs().getBoolean("topmost_on", true));

        prefs().edit().putBoolean("topmost_on", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, a service that is already running is not started again.
        // Once running is false, a start is requested.
        ServiceTopmost.running = true;
        ServiceTopmost.startIfEnabled(app);
        assertNull(shadowOf(app).getNextStartedService());
        ServiceTopmost.running = false;
        ServiceTopmost.startIfEnabled(app);
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void floatingClockStaysOnScreenAndFollowsScreenAndTimeEvents() {
        ServiceTopmost service = Robolectric.setupService(ServiceTopmost.class);
        // Screen 1000 by 800 with a 200 by 200 clock: x of -10 clamps to 0, and y of 900 clamps to
        // 800 - 200 = 600.
        service.screenWidth = 1000;
        service.screenHeight = 800;
        service.layoutParams.width = 200;
        service.layoutParams.height = 200;
        service.layoutParams.x = -10;
        service.layoutParams.y = 900;
        service.clampToScreen();
        assertEquals(0, service.layoutParams.x);
        assertEquals(600, service.layoutParams.y);
        // A clock wider than the screen gets x = 1000 - 1200 = -200, so its right edge meets the
        // screen's right edge.
        service.layoutParams.width = 1200;
        service.clampToScreen();
        assertEquals(-200, service.layoutParams.x);

        TimeChangeReceiver receiver = service.timeChangeReceiver;
        // A configuration change reads the display size again and clamps once more, so x becomes
        // that width minus 1200.
        receiver.onReceive(app, new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        assertEquals(service.screenWidth - 1200, service.layoutParams.x);
        // Screen off removes the tick. Drawing clears the dirty flag, and idling the looper then
        // brings no redraw.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        draw(service.clockView);
        idle();
        assertFalse(service.clockView.isDirty());
        // Screen on posts the tick again, and the tick invalidates the view.
        receiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertTrue(service.clockView.isDirty());
        draw(service.clockView);
        // A time change sets lastMinute to -1 and invalidates at once, without waiting for a tick.
        receiver.onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals(-1, service.clockView.renderer.lastMinute);
        assertTrue(service.clockView.isDirty());
        service.onDestroy();
    }

    @Test
    public void updateTaskSkipsTheSameMinuteWithoutASecondHand() {
        // The dream service is built with new and given a laid-out clock view by hand. With the
        // second hand off, a tick in the minute already drawn leaves the view clean. Setting
        // lastMinute to -1 forces the redraw.
        DreamServiceMy dream = new DreamServiceMy();
        dream.clockView = new ViewClock(app, null);
        dream.clockView.layout(0, 0, 100, 100);
        dream.clockView.settings.showSecondHand = false;
        draw(dream.clockView);
        dream.updateTask.run();
        assertFalse(dream.clockView.isDirty());
        dream.clockView.renderer.lastMinute = -1;
        dream.updateTask.run();
        assertTrue(dream.clockView.isDirty());
        // The task posts itself again on every run, so the callback is removed to stop it.
        dream.handler.removeCallbacks(dream.updateTask);
    }

    @Test
    public void imageStoreLoadsStoredOrPickedImagesAndDeletesOnNull() {
        // An empty path with no stored file gives null, and a content URI that cannot be read
        // gives null as well.
        assertNull(ImageLoader.load(app, "", true));
        assertNull(ImageLoader.load(app, "content://photos/missing", true));
        // offerPhoto supplies a picture 200 pixels wide through a content URI. After it is saved,
        // the dial file decodes to a height of 100, while the background slot stays empty.
        Bitmap picked = ImageLoader.load(app, offerPhoto().toString(), true);
        assertEquals(200, picked.getWidth());

        ImageLoader.save(app, picked, true);
        int update = prefs().getInt("image_update", 0);
        assertEquals(100, ImageLoader.load(app, null, true).getHeight());
        assertNull(ImageLoader.load(app, null, false));
        // Saving null deletes the file, and the counter still changes, so readers reload.
        ImageLoader.save(app, null, true);
        assertFalse(ImageLoader.getImageFile(app, true).exists());
        assertTrue(prefs().getInt("image_update", 0) != update);
    }

    @Test
    public void widgetRefreshTakesEveryWidgetForZeroAndOnlyTheGivenOneElse() {
        // Two widgets come from provider 11 and one from provider 12. A refreshed widget's dial
        // holds a new object, and an untouched one keeps the same object.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int w11 = shadowOf(manager).createWidget(AppWidgetProvider11.class, R.layout.widget11);
        int other = shadowOf(manager).createWidget(AppWidgetProvider11.class, R.layout.widget11);
        int w12 = shadowOf(manager).createWidget(AppWidgetProvider12.class, R.layout.widget12);
        Drawable dial11 = dial(manager, w11), dialOther = dial(manager, other);
        Object dial12 = ReflectionHelpers.getField(shadowOf(manager).getViewFor(w12), "mDial");

        // Passing w11 refreshes only that widget, and its sibling from the same provider keeps its
        // dial.
        AppHelper.updateWidgets(app, w11);
        assertNotSame(dial11, dial(manager, w11));
        assertSame(dialOther, dial(manager, other));

        // Passing 0 refreshes every widget of both providers.
        AppHelper.updateWidgets(app, 0);
        assertNotSame(dialOther, dial(manager, other));
        assertNotSame(dial12, ReflectionHelpers.getField(shadowOf(manager).getViewFor(w12), "mDial"));
    }

    static Drawable dial(AppWidgetManager manager, int widget) {
        return ((ImageView) shadowOf(manager).getViewFor(widget).findViewById(R.id.dial)).getDrawable();
    }

    @Test
    public void photoPermissionRationaleLeadsToTheSystemRequest() {
        // When a rationale is due, tapping select shows the rationale dialog first and requests
        // nothing. The dialog's OK button then asks for READ_MEDIA_IMAGES.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        SetImageBack screen = setup(SetImageBack.class);
        screen.findViewById(R.id.select).performClick();
        assertNull(shadowOf(screen).getLastRequestedPermission());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.rationale), shadowOf(rationale).getMessage().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }
}
